package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the photo message content with its captured arguments.
 */
public final class SubmitDispatcher implements Function2 {
    public final String state;
    public final BitmapLoader loader;
    public final String uiState;
    public final Modifier modifier;
    public final ContentScale mediaItem;
    public final boolean darker;
    public final long seconds;
    public final boolean animateOnChange;
    public final boolean second;
    public final int changed;
    public final int defaults;

    /**
     * state holds the display name, loader the bitmap loader, uiState the caption and second the shimmer
     * flag; the fields are passed on in constructor order.
     */
    public SubmitDispatcher(String displayName, BitmapLoader loader, String caption, Modifier modifier, ContentScale mediaItem, boolean darker, long seconds, boolean animateOnChange, boolean shimmer, int changed, int defaults) {
        this.state = displayName;
        this.loader = loader;
        this.uiState = caption;
        this.modifier = modifier;
        this.mediaItem = mediaItem;
        this.darker = darker;
        this.seconds = seconds;
        this.animateOnChange = animateOnChange;
        this.second = shimmer;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is added to the stored flags, so 16 becomes 17; defaults and seconds go through
        // unchanged.
        ChatMessageKt.PhotoMessageContent(this.state, this.loader, this.uiState, this.modifier, this.mediaItem, this.darker, this.seconds, this.animateOnChange, this.second, p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
