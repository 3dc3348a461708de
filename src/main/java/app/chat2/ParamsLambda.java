/*
 * Captures the arguments of one MediaButtons.SelectionCard call: the selected and enabled flags, a
 * title, a corner radius, $animationMillis, a C0.d_2 shape, an elevation and a click action. It
 * repeats that call each time it is invoked with a Composer and returns Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final long $animationMillis;
    public final int $changed;
    public final float $cornerRadius;
    public final float $elevation;
    public final boolean $enabled;
    public final int $mask0;
    public final Function0 $onClick;
    public final boolean $selected;
    public final C0.d_2 $shape;
    public final String $title;

    public ParamsLambda(boolean z, String str, boolean z2, float f, long j, C0.d_2 shape, float f2, Function0 action, int n, int n2) {
        this.$selected = z;
        this.$title = str;
        this.$enabled = z2;
        this.$cornerRadius = f;
        this.$animationMillis = j;
        this.$shape = shape;
        this.$elevation = f2;
        this.$onClick = action;
        this.$changed = n;
        this.$mask0 = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // The captured $changed is ORed with 1 before updateChangedFlags; $mask0 reaches SelectionCard
        // unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Arguments keep constructor order. The two floats and the two booleans sit at different
        // positions, so swapping either pair would still compile but would pass the wrong values.
        MediaButtons.SelectionCard(this.$selected, this.$title, this.$enabled, this.$cornerRadius, this.$animationMillis, this.$shape, this.$elevation, this.$onClick, composer, updateChangedFlags, this.$mask0);
        return Unit.INSTANCE;
    }
}
