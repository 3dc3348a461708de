package app.chat2;

import app.pairing.PairingSnapshot;
import B5.a_2;
import B5.c_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import n5.o_2;

/**
 * The eight fields are passed to PairingContent in constructor order, with the constant 385 as the
 * flag value. The trailing constructor int is ignored.
 */
public final class MessageActionsLambda implements e_2 {
    public final PairingSnapshot viewModel;
    public final boolean enabled;
    public final a_2 onCopy;
    public final a_2 onReply;
    public final c_2 onPin;
    public final a_2 onEdit;
    public final a_2 onDelete;
    public final a_2 onDismiss;

    /**
     * Two kinds of callback are mixed here. The fifth argument is the only value callback; the
     * rest take no value.
     */
    public MessageActionsLambda(PairingSnapshot pairingSnapshot, boolean z, a_2 action, a_2 action2, c_2 valueCallback, a_2 action3, a_2 action4, a_2 action5, int i) {
        this.viewModel = pairingSnapshot;
        this.enabled = z;
        this.onCopy = action;
        this.onReply = action2;
        this.onPin = valueCallback;
        this.onEdit = action3;
        this.onDelete = action4;
        this.onDismiss = action5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int changed = A_2.F(385);
        ChatScreens.PairingContent(this.viewModel, this.enabled, this.onCopy, this.onReply, this.onPin, this.onEdit, this.onDelete, this.onDismiss, composer, changed);
        return o_2.a;
    }
}
