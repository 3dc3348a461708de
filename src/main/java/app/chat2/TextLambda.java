/*
 * Replays ChatScreens.LabeledButton with stored text, an action, a Modifier, two boolean flags and
 * a composable content slot when a Composer invokes it. Its two int fields become the last two
 * arguments of the call.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final Modifier colors;
    public final boolean enabled;
    public final boolean selected;
    public final ComposableLambda shape;
    public final int flags;
    public final int modifierFlags;

    public TextLambda(String str, Function0 action, Modifier modifier, boolean z, boolean z2, ComposableLambda contentSlot, int i, int i2) {
        this.text = str;
        this.onClick = action;
        this.colors = modifier;
        this.enabled = z;
        this.selected = z2;
        this.shape = contentSlot;
        this.flags = i;
        this.modifierFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags gets its lowest bit set and goes through updateChangedFlags; modifierFlags is
        // passed on unchanged as the final argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ComposableLambda contentSlot = this.shape;
        int i = this.modifierFlags;
        // The fields map to LabeledButton by position; enabled and selected are both booleans, so
        // swapping them would still compile.
        ChatScreens.LabeledButton(this.text, this.onClick, this.colors, this.enabled, this.selected, contentSlot, composer, changed, i);
        return Unit.INSTANCE;
    }
}
