/*
 * Captures a selected flag and a click action, and repeats MediaButtons.IconButton with them each
 * time it is invoked with a Composer, returning Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final boolean $selected;
    public final int $$changed;
    public final Function0 $onClick;

    public StateLambda(boolean b, Function0 action, int n) {
        this.$selected = b;
        this.$onClick = action;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        // Only the first argument is read; any value that is not a Composer fails this cast.
        final Composer composer = (Composer) o1;
        // $$changed is ORed with 1 before updateChangedFlags; $selected and $onClick reach IconButton
        // unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MediaButtons.IconButton(this.$selected, this.$onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
