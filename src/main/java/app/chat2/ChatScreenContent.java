/*
 * Replays ChatScreens.Content with a stored spacing, enabled flag, value callback, action and
 * Modifier whenever a Composer invokes it.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatScreenContent implements Function2 {
    public final float spacing;
    public final boolean enabled;
    public final Function1 onAction;
    public final Function0 onDismiss;
    /**
     * Holds a Modifier, passed as the fifth argument to Content.
     */
    public final Modifier listState;

    public ChatScreenContent(float f, boolean z, Function1 valueCallback, Function0 action, Modifier modifier, int i) {
        this.spacing = f;
        this.enabled = z;
        this.onAction = valueCallback;
        this.onDismiss = action;
        this.listState = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed constant feeds updateChangedFlags here, so every invocation hands Content the
        // same changed value, whatever the stored fields hold.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3457);
        ChatScreens.Content(this.spacing, this.enabled, this.onAction, this.onDismiss, this.listState, composer, changed);
        return Unit.INSTANCE;
    }
}
