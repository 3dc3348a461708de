package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper for composeRow using the stored holder, rotation, enabled flag and three
 * actions. The flags argument is not stored, and the call always passes updateChangedFlags(3073).
 */
public final class ComposeRowFunction implements Function2 {
    public final ByteHolder holder;
    public final int rotation;
    public final boolean enabled;
    public final Function0 onSend;
    public final Function0 onRetake;
    public final Function0 onClose;

    public ComposeRowFunction(ByteHolder holder, int rotation, boolean enabled, Function0 onSend, Function0 onRetake, Function0 onClose, int flags) {
        this.holder = holder;
        this.rotation = rotation;
        this.enabled = enabled;
        this.onSend = onSend;
        this.onRetake = onRetake;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showComposeRow((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showComposeRow(Composer composer) {
        ButtonsKt.composeRow(this.holder, this.rotation, this.enabled, this.onSend, this.onRetake, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
    }
}
