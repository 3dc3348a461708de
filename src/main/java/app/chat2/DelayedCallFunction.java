/*
 * Composable lambda that calls ButtonsKt.delayedCall with the stored delay when Compose invokes it
 * with a Composer. The flags argument is dropped, and the changed value is always
 * updateChangedFlags(1).
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayedCallFunction implements Function2 {
    public final long delay;

    public DelayedCallFunction(int flags, long delay) {
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showDelayedCall((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showDelayedCall(Composer composer) {
        ButtonsKt.delayedCall(this.delay, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
