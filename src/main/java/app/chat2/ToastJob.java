package app.chat2;

import android.content.Context;
import android.widget.Toast;
import app.pairing.PairingController;

public final class ToastJob extends t5.i_2 implements B5.e_2 {
    public final PairingController $controller;
    public final Context $context;
    public final String $message;
    public final M0.g0_2 $state;

    public ToastJob(String str, Context context, PairingController pairingController, M0.g0_2 mutableState, r5.c_2 continuation) {
        super(2, continuation);
        this.$message = str;
        this.$context = context;
        this.$controller = pairingController;
        this.$state = mutableState;
    }

    @Override
    public final r5.c_2 create(Object obj, r5.c_2 continuation) {
        return new ToastJob(this.$message, this.$context, this.$controller, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((ToastJob) this.create(coroutineScope, (r5.c_2) continuation)).invokeSuspend(n5.o_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        app.support.I_2.b(obj);
        // A null message leaves $state and the controller's pending value untouched.
        if (this.$message != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.$context, this.$message, 0).show();
            // Both $state and pending are cleared only after the toast is shown.
            this.$state.setValue(null);
            this.$controller.pending.set(null);
        }
        return n5.o_2.a;
    }
}
