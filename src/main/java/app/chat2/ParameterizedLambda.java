/*
 * Captures the arguments of one ButtonsKt.ChipToggle call so Compose can run it again later. The
 * same checked flag, two alpha values and three callbacks are used every time.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedLambda implements Function2 {
    public final boolean $checked;
    public final float $disabledAlpha;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function1 $onToggle;
    public final float $selectedAlpha;
    public final int $$changed;

    /**
     * The first float goes into $disabledAlpha and the second into $selectedAlpha, and invoke
     * passes them to ChipToggle in that order. The positions of f and f2 must therefore match
     * ChipToggle's parameters.
     */
    public ParameterizedLambda(boolean z, float f, float f2, Function1 valueCallback, Function0 action, Function0 action2, int i) {
        this.$checked = z;
        this.$disabledAlpha = f;
        this.$selectedAlpha = f2;
        this.$onToggle = valueCallback;
        this.$onClick = action;
        this.$onLongClick = action2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // Sets the lowest bit of the stored flags before calling updateChangedFlags. The changed
        // argument of invoke is not read.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 action = this.$onClick;
        Function0 action2 = this.$onLongClick;
        ButtonsKt.ChipToggle(this.$checked, this.$disabledAlpha, this.$selectedAlpha, this.$onToggle, action, action2, $composer, flags);
        return Unit.INSTANCE;
    }
}
