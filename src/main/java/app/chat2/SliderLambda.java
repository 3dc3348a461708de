/*
 * Captures a slider's drag-start action, its value-change and value-commit callbacks, its current
 * float value and a content slot, and repeats ButtonsKt.Slider with them when invoked with a
 * Composer, returning Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final ComposableLambda $content;
    public final int $$changed;
    public final Function0 $onDragStart;
    public final Function1 $onValueChange;
    public final Function1 $onValueCommit;
    public final float $value;

    /**
     * The two Function1 callbacks share a type, so their constructor order alone decides which one
     * receives changes and which receives commits.
     */
    public SliderLambda(Function0 action, Function1 valueCallback, Function1 valueCallback2, float f, ComposableLambda contentSlot, int n) {
        this.$onDragStart = action;
        this.$onValueChange = valueCallback;
        this.$onValueCommit = valueCallback2;
        this.$value = f;
        this.$content = contentSlot;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // $$changed is ORed with 1 before updateChangedFlags; the other captures pass unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ButtonsKt.Slider(this.$onDragStart, this.$onValueChange, this.$onValueCommit, this.$value, this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
