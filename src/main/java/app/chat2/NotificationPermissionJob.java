/*
 * Coroutine body that asks for the notification permission while a conversation is showing. It
 * checks the shared state, the platform level and the current grant. When all three call for a
 * request, it reports true to the callback and then launches the permission request through the
 * activity result launcher. create copies the four captures into a new instance for each start,
 * and invoke runs that instance's invokeSuspend with Unit.
 */
package app.chat2;

import android.content.Context;
import android.os.Build;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import app.pairing.Conversation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationPermissionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final ActivityResultLauncher $launcher;
    public final Function1 $onResult;
    public final MutableState $state;

    public NotificationPermissionJob(Context context, Function1 valueCallback, ActivityResultLauncher permissionLauncher, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$onResult = valueCallback;
        this.$launcher = permissionLauncher;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotificationPermissionJob(this.$context, this.$onResult, this.$launcher, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((NotificationPermissionJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failed resume result is rethrown before any check runs.
        ResultKt.throwOnFailure(obj);
        // Asks only in a Conversation, on API 33 or later where POST_NOTIFICATIONS is a runtime
        // permission, and only while ContextCompat.checkSelfPermission reports a nonzero result.
        if (this.$state.getValue() instanceof Conversation && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.$context, "android.permission.POST_NOTIFICATIONS") != 0) {
            // The callback receives true before the request is launched.
            this.$onResult.invoke(true);
            this.$launcher.launch("android.permission.POST_NOTIFICATIONS");
        }
        // When any condition fails, neither the callback nor the launcher is called and the body
        // just returns Unit.
        return Unit.INSTANCE;
    }
}
