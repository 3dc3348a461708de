/*
 * Runs one of two stored actions, chosen by a flag fixed at construction, and returns Unit.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ConditionalAction implements Function0 {
    public final boolean useFirst;
    public final Function0 first;
    public final Function0 second;

    public ConditionalAction(Function0 action, Function0 action2, boolean z) {
        this.useFirst = z;
        this.first = action;
        this.second = action2;
    }

    @Override
    public final Object invoke() {
        (this.useFirst ? this.first : this.second).invoke();
        return Unit.INSTANCE;
    }
}
