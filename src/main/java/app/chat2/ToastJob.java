/*
 * Coroutine body that shows a pending message as a toast and then clears it. With a non-null
 * message it shows the toast, sets the shared state to null and clears the controller's pending
 * slot; with a null message it does nothing. create copies the captures for each start, and invoke
 * runs that instance with Unit.
 */
package app.chat2;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import app.pairing.PairingController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PairingController $controller;
    public final Context $context;
    public final String $message;
    public final MutableState $state;

    public ToastJob(String str, Context context, PairingController pairingController, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$message = str;
        this.$context = context;
        this.$controller = pairingController;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToastJob(this.$message, this.$context, this.$controller, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((ToastJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failed resume result is rethrown first.
        ResultKt.throwOnFailure(obj);
        if (this.$message != null) {
            Toast.makeText(this.$context, this.$message, 0).show();
            // Both clears come after the toast, so the message is shown before either holder drops
            // it.
            this.$state.setValue(null);
            this.$controller.pending.set(null);
        }
        return Unit.INSTANCE;
    }
}
