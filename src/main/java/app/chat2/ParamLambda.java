package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for divider composables. Kind 0 is messageDivider and any other kind is divider.
 */
public final class ParamLambda implements Function2 {

    public final int kind; // selects which composable is restarted
    public final int arg2;
    public final Modifier target;

    public ParamLambda(final Modifier modifier, final int flags, final int kind) {
        this.kind = kind;
        this.target = modifier;
        this.arg2 = flags;
    }

    // Restarts the composable selected by kind
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Bit 0 of the stored flags is set before the flags go through updateChangedFlags, the same
                // on both branches.
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 0x1);
                ChatMessageKt.messageDivider(this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg2 | 0x1);
                ButtonsKt.divider(this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
