/*
 * Captures an action menu's text, click action, modifier, enabled flag and content lambda so
 * Compose can re-run ButtonsKt.actionMenu with a Composer.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the action menu with its captured arguments.
 */
public final class TextDispatcher implements Function2 {
    /**
     * The menu text, forwarded as actionMenu's first argument.
     */
    public final String onSuccess;
    public final Function0 mCallback;
    public final Modifier mModifier;
    /**
     * The enabled flag; state holds the content lambda, mNext the changed mask and mDefaults the
     * defaults mask.
     */
    public final boolean uiState;
    public final ComposableLambda state;
    public final int mNext;
    public final int mDefaults;

    public TextDispatcher(String text, Function0 action, Modifier modifier, boolean enabled, ComposableLambda content, int changed, int defaults) {
        this.onSuccess = text;
        this.mCallback = action;
        this.mModifier = modifier;
        this.uiState = enabled;
        this.state = content;
        this.mNext = changed;
        this.mDefaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask is altered, by setting bit 0 so 8 becomes 9; the defaults mask
        // goes through as stored.
        ButtonsKt.actionMenu(this.onSuccess, this.mCallback, this.mModifier, this.uiState, this.state, p0, RecomposeScopeImplKt.updateChangedFlags(this.mNext | 1), this.mDefaults);
        return Unit.INSTANCE;
    }
}
