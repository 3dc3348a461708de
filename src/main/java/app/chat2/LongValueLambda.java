/*
 * Replays one of four ChatScreens text composables with a stored Modifier and long value when a
 * Composer invokes it. Kind 0 picks Overline, 1 picks Body, 2 picks Footnote, and any other value
 * picks Tagline.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Passed on untouched as the second argument of the chosen composable.
     */
    public final long duration;
    public final int flags;

    public LongValueLambda(Modifier modifier, long j, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.duration = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch uses the same changed value, the stored flags with the lowest bit set, so
        // the branches differ only in which composable receives the modifier and duration.
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatScreens.Overline(this.modifier, this.duration, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatScreens.Body(this.modifier, this.duration, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatScreens.Footnote(this.modifier, this.duration, composer, changed);
                return Unit.INSTANCE;
            }
            // Kind 3 and any unexpected kind, negative or larger, both end up in Tagline rather
            // than failing.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChatScreens.Tagline(this.modifier, this.duration, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
