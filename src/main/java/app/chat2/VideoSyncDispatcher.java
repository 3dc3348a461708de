/*
 * Captures a list, a string, a modifier, a long and a float so Compose can re-run
 * ButtonsKt.photoSection with a Composer; invoke forwards them in constructor order.
 */
package app.chat2;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the photo section with its captured arguments.
 */
public final class VideoSyncDispatcher implements Function2 {
    public final List mList;
    public final String state;
    public final Modifier mModifier;
    /**
     * Holds the constructor's long seconds argument; mFraction holds the float fraction.
     */
    public final long mStatus;
    public final float mFraction;
    public final int mChanged;
    public final int mDefaults;

    public VideoSyncDispatcher(List filteredList, String channels, Modifier modifier, long seconds, float fraction, int changed, int defaults) {
        this.mList = filteredList;
        this.state = channels;
        this.mModifier = modifier;
        this.mStatus = seconds;
        this.mFraction = fraction;
        this.mChanged = changed;
        this.mDefaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the changed mask is set, for example 4 becomes 5, while mDefaults passes as
        // stored; the Integer cast just above throws on a non-Integer argument.
        ButtonsKt.photoSection(this.mList, this.state, this.mModifier, this.mStatus, this.mFraction, p0, RecomposeScopeImplKt.updateChangedFlags(this.mChanged | 1), this.mDefaults);
        return Unit.INSTANCE;
    }
}
