package app.chat2;

import B5.a_2;
import n5.o_2;

/**
 * Exactly one of the two actions runs on each call. The other one is never invoked.
 */
public final class ConditionalAction implements a_2 {
    public final boolean useFirst;
    public final a_2 first;
    public final a_2 second;

    /**
     * The flag comes last. With true, the first action runs.
     */
    public ConditionalAction(a_2 action, a_2 action2, boolean z) {
        this.useFirst = z;
        this.first = action;
        this.second = action2;
    }

    @Override
    public final Object a() {
        (this.useFirst ? this.first : this.second).a();
        return o_2.a;
    }
}
