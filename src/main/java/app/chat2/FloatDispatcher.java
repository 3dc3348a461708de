/*
 * Captures the float slider's arguments so Compose can re-run ButtonsKt.floatSlider with a fresh
 * Composer; invoke forwards every field unchanged except the changed mask.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the float slider with its captured arguments.
 */
public final class FloatDispatcher implements Function2 {
    public final Modifier state;
    public final long id;
    public final float phase;
    public final int changed;
    public final int defaults;

    public FloatDispatcher(float f, int changed, int defaults, long delayMillis, Modifier modifier) {
        this.state = modifier;
        this.id = delayMillis;
        this.phase = f;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored mask before updateChangedFlags, so a stored changed of 6 is
        // passed as 7; the Integer cast just above is only a type check.
        ButtonsKt.floatSlider(this.phase, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, this.id, p0, this.state);
        return Unit.INSTANCE;
    }
}
