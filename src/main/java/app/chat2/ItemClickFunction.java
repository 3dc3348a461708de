package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper for clickableItem using the stored holder, index, enabled flag, action and
 * modifier. The flags argument is not kept, and the call uses updateChangedFlags(3457).
 */
public final class ItemClickFunction implements Function2 {
    public final ByteHolder holder;
    public final int index;
    public final boolean enabled;
    public final Function0 action;
    public final Modifier modifier;

    public ItemClickFunction(ByteHolder holder, int index, boolean enabled, Function0 action, Modifier modifier, int flags) {
        this.holder = holder;
        this.index = index;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showClickableItem((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showClickableItem(Composer composer) {
        ButtonsKt.clickableItem(this.holder, this.index, this.enabled, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3457));
    }
}
