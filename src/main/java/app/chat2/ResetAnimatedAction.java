package app.chat2;

import B5.a_2;
import M0.k0_2;
import n5.o_2;

/**
 * Every kind behaves the same: the value is zeroed, then next runs. Because of that order, next
 * always sees 0.
 */
public final class ResetAnimatedAction implements a_2 {
    public final int kind;
    public final a_2 next;
    public final k0_2 animatable;

    public ResetAnimatedAction(a_2 action, k0_2 observedState, int kind) {
        this.kind = kind;
        this.next = action;
        this.animatable = observedState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.a();
                return o_2.a;
            case 1:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.a();
                return o_2.a;
            case 2:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.a();
                return o_2.a;
            default:
                ChatMessageKt.setFloatValue(this.animatable, 0.0f);
                this.next.a();
                return o_2.a;
        }
    }
}
