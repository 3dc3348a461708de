package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper for composeRow using the stored holder, index, enabled flag and three
 * actions. The flags argument is not stored, and the call always passes updateChangedFlags(3073).
 */
public final class ComposeRowFunction implements Function2 {
    public final ByteHolder holder;
    public final int index;
    public final boolean enabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    public ComposeRowFunction(ByteHolder holder, int index, boolean enabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int flags) {
        this.holder = holder;
        this.index = index;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showComposeRow((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showComposeRow(Composer composer) {
        ButtonsKt.composeRow(this.holder, this.index, this.enabled, this.firstAction, this.secondAction, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
    }
}
