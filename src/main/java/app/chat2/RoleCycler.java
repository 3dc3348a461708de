package app.chat2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Updates a wizard step or counter state; the update depends on {@code kind}.
 */
public final class RoleCycler implements Function0 {
    public final int kind;
    public final MutableState step;

    /**
     * For kind 0 to 2, step must hold a JoinMode; for kind 3 and above it must hold a Number,
     * otherwise the cast throws.
     */
    public RoleCycler(MutableState step, int kind) {
        this.kind = kind;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                step.setValue(JoinMode.ROLE);
                return Unit.INSTANCE;
            }
            case 1: {
                step.setValue(!StringsKt.isBlank("") ? JoinMode.ROLE : JoinMode.INVITE_CODE);
                return Unit.INSTANCE;
            }
            case 2: {
                step.setValue(JoinMode.ROLE);
                return Unit.INSTANCE;
            }
            case 3: {
                // Toggles between 0 and 1.
                MutableState state = step;
                // Only 1 becomes 0; any other value, such as 0, 2 or 5, becomes 1.
                state.setValue(((Number) state.getValue()).intValue() == 1 ? 0 : 1);
                return Unit.INSTANCE;
            }
            default: {
                // Cycles through 0..3.
                MutableState state = step;
                // For example, 3 becomes 0. A negative start stays negative, because Java's %
                // keeps the sign: -2 gives -1.
                state.setValue((((Number) state.getValue()).intValue() + 1) % 4);
                return Unit.INSTANCE;
            }
        }
    }
}
