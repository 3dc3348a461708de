package app.chat2;

import android.content.Context;
import android.os.Build;
import app.pairing.Conversation;

public final class NotificationPermissionJob extends t5.i_2 implements B5.e_2 {
    public final Context $context;
    public final d.h_2 $launcher;
    public final B5.c_2 $onResult;
    public final M0.g0_2 $state;

    public NotificationPermissionJob(Context context, B5.c_2 valueCallback, d.h_2 permissionLauncher, M0.g0_2 mutableState, r5.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$onResult = valueCallback;
        this.$launcher = permissionLauncher;
        this.$state = mutableState;
    }

    @Override
    public final r5.c_2 create(Object obj, r5.c_2 continuation) {
        return new NotificationPermissionJob(this.$context, this.$onResult, this.$launcher, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((NotificationPermissionJob) this.create(coroutineScope, (r5.c_2) continuation)).invokeSuspend(n5.o_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        app.support.I_2.b(obj);
        // Asks only in a Conversation, on API 33 or later where POST_NOTIFICATIONS is a runtime
        // permission, and only while a2.a_2.a reports a nonzero result.
        if (this.$state.getValue() instanceof Conversation && Build.VERSION.SDK_INT >= 33 && a2.a_2.a(this.$context, "android.permission.POST_NOTIFICATIONS") != 0) {
            // $onResult gets true before the launcher starts the request.
            this.$onResult.invoke(true);
            this.$launcher.a("android.permission.POST_NOTIFICATIONS");
        }
        return n5.o_2.a;
    }
}
