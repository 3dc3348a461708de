/*
 * Replays ChatScreens.Divider with a stored Modifier and an extra int whenever a Composer invokes
 * it.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int count;

    public IntLambda(Modifier modifier, int i, int i2) {
        this.modifier = modifier;
        this.flags = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get their lowest bit set before updateChangedFlags. count is passed
        // after the changed value, matching Divider's argument order.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatScreens.Divider(this.modifier, composer, changed, this.count);
        return Unit.INSTANCE;
    }
}
