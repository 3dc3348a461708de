package app.chat2;

import app.pairing.IdleState;
import app.pairing.LoadingState;
import app.pairing.PairingController;
import app.pairing.ProcessPayload;

public final class SendMessageJob extends t5.i_2 implements B5.e_2 {
    public final M0.g0_2 $state;
    public final B5.a_2 $onSent;
    public final PairingController $pairing;
    public final String $text;

    public SendMessageJob(String str, PairingController pairingController, B5.a_2 action, M0.g0_2 mutableState, r5.c_2 continuation) {
        super(2, continuation);
        this.$text = str;
        this.$pairing = pairingController;
        this.$onSent = action;
        this.$state = mutableState;
    }

    @Override
    public final r5.c_2 create(Object obj, r5.c_2 continuation) {
        return new SendMessageJob(this.$text, this.$pairing, this.$onSent, this.$state, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((SendMessageJob) this.create(coroutineScope, (r5.c_2) continuation)).invokeSuspend(n5.o_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        app.support.I_2.b(obj);
        final String text = this.$text;
        // Nothing is sent for a null text or one that J5.f_2.u accepts.
        if (text != null && !J5.f_2.u(text)) {
            // Sending is also skipped while the state is IdleState or LoadingState.
            if (!(this.$state.getValue() instanceof IdleState) && !(this.$state.getValue() instanceof LoadingState)) {
                this.$pairing.beginPairing(new ProcessPayload(this.$pairing, text, null));
                // $onSent runs only after beginPairing has been called, never when sending was
                // skipped.
                this.$onSent.a();
            }
        }
        return n5.o_2.a;
    }
}
