/*
 * Coroutine body that sends typed text through the pairing controller. It needs non-blank text and
 * a state that is neither IdleState nor ProfileSetupState. When both hold, it starts pairing with
 * a ProcessPayload built from the controller and the text, then calls the sent callback. create
 * copies the captures into a new instance for each start, and invoke runs that instance with Unit.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import app.pairing.IdleState;
import app.pairing.ProfileSetupState;
import app.pairing.PairingController;
import app.pairing.ProcessPayload;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SendMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $state;
    public final Function0 $onSent;
    public final PairingController $pairing;
    public final String $text;

    public SendMessageJob(String str, PairingController pairingController, Function0 action, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$text = str;
        this.$pairing = pairingController;
        this.$onSent = action;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendMessageJob(this.$text, this.$pairing, this.$onSent, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((SendMessageJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failed resume result is rethrown before the text is checked.
        ResultKt.throwOnFailure(obj);
        final String text = this.$text;
        // Nothing is sent for a null text or one that StringsKt.isBlank accepts.
        if (text != null && !StringsKt.isBlank(text)) {
            // Sending is also skipped while the state is IdleState or ProfileSetupState.
            if (!(this.$state.getValue() instanceof IdleState) && !(this.$state.getValue() instanceof ProfileSetupState)) {
                this.$pairing.beginPairing(new ProcessPayload(this.$pairing, text, null));
                // onSent runs only after beginPairing returns, and never when either check fails.
                this.$onSent.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
