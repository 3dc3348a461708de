/*
 * Captures a label, a selected flag, a weight and a click action, and repeats
 * MediaButtons.LabeledTab with them each time it is invoked with a Composer.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int $changed;
    public final Function0 $onClick;
    public final boolean $selected;
    public final float $weight;
    public final String $label;

    public DialogLambda(String str, boolean b, float f, Function0 action, int n) {
        this.$label = str;
        this.$selected = b;
        this.$weight = f;
        this.$onClick = action;
        this.$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // $changed is ORed with 1 before updateChangedFlags; the other four captures pass through
        // unchanged, in constructor order.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        MediaButtons.LabeledTab(this.$label, this.$selected, this.$weight, this.$onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
