/*
 * Captures one modifier so Compose can re-run one of eight ButtonsKt button composables that take
 * only a modifier. The constructor's kind picks the composable in invoke, and every branch passes
 * the modifier, the Composer and the same flag value.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs one of eight button composables, picked by {@code kind}.
 */
public final class ToggleDispatcher implements Function2 {
    public final int kind;
    public final Modifier modifier;

    public ToggleDispatcher(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind is copied to a local before the Composer and Integer casts, which throw
        // ClassCastException on wrong argument types.
        int kind = this.kind;
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Kinds 0 through 6 each map to one composable, in the order toggle, settings slot,
        // counter, cycle, label, timer, error.
        switch (kind) {
            case 0: {
                ButtonsKt.toggleButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 1: {
                ButtonsKt.supportEnabledSettingsSlot(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 2: {
                ButtonsKt.counterButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 3: {
                ButtonsKt.cycleButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 4: {
                ButtonsKt.labelButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 5: {
                ButtonsKt.timerButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            case 6: {
                ButtonsKt.errorButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            // Catches every other int, including negatives and values above 7, so an out-of-range
            // kind renders dimmerButton instead of failing.
            default: {
                ButtonsKt.dimmerButton(modifier, p0, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
        }
    }
}
