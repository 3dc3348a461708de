/*
 * Replays one of four ChatScreens text composables with a stored string and Modifier when a
 * Composer invokes it. Kind 0 picks Title, 1 picks Caption, 2 picks Subheading, and any other
 * value picks Footer.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringActionLambda implements Function2 {
    public final int kind;
    /**
     * Passed as the first argument of whichever composable the kind selects.
     */
    public final String text;
    public final Modifier modifier;

    public StringActionLambda(String str, Modifier modifier, int i, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch passes the same fixed constant through updateChangedFlags, so the branches
        // differ only in which composable gets the text and modifier.
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ChatScreens.Title(this.text, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ChatScreens.Caption(this.text, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ChatScreens.Subheading(this.text, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Kind 3 and any out-of-range kind both reach Footer.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                ChatScreens.Footer(this.text, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
