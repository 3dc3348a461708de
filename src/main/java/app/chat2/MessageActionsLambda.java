package app.chat2;

import app.pairing.PairingSnapshot;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The eight fields are passed to PairingContent in constructor order, with the constant 385 as the
 * flag value. The trailing constructor int is ignored.
 */
public final class MessageActionsLambda implements Function2 {
    public final PairingSnapshot viewModel;
    public final boolean enabled;
    public final Function0 onCopy;
    public final Function0 onReply;
    public final Function1 onPin;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onDismiss;

    /**
     * Two kinds of callback are mixed here. The fifth argument is the only value callback; the
     * rest take no value.
     */
    public MessageActionsLambda(PairingSnapshot pairingSnapshot, boolean z, Function0 action, Function0 action2, Function1 valueCallback, Function0 action3, Function0 action4, Function0 action5, int i) {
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        ChatScreens.PairingContent(this.viewModel, this.enabled, this.onCopy, this.onReply, this.onPin, this.onEdit, this.onDelete, this.onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
