/*
 * Zeroes a float state through ChatMessageKt.setFloatValue and then runs a follow-up action; every
 * kind value takes this same path.
 */
package app.chat2;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ResetAnimatedAction implements Function0 {
    public final int kind;
    public final Function0 next;
    /**
     * Written on every invoke and never read here.
     */
    public final MutableFloatState animatable;

    public ResetAnimatedAction(Function0 action, MutableFloatState observedState, int kind) {
        this.kind = kind;
        this.next = action;
        this.animatable = observedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The reset happens before next runs, so anything next reads from the float state
                // already sees 0, and if next throws, the state has still been reset.
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.invoke();
                return Unit.INSTANCE;
            case 1:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.invoke();
                return Unit.INSTANCE;
            case 2:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.invoke();
                return Unit.INSTANCE;
            default:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.invoke();
                return Unit.INSTANCE;
        }
    }
}
