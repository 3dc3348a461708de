/*
 * Stores the full configuration of a voice recording button and replays it into
 * ChatMessageKt.RecordingButton when a Composer invokes it. The recording mode and state, the
 * enabled and locked flags, and the cancel and lock drag distances describe what to draw. The
 * Function0 and Function1 fields are the gesture and control callbacks. Two separate flag words
 * travel with the object and become the two changed arguments of the call.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatLayoutLambda implements Function2 {
    public final RecordingMode mode;
    public final RecordingState state;
    public final boolean enabled;
    public final boolean locked;
    public final float cancelDistance;
    public final float lockDistance;
    public final Function0 onSwitchMode;
    public final String contentDescription;
    public final Function0 onStart;
    public final Function0 onRelease;
    public final Function1 onSlide;
    public final Function0 onCancel;
    public final Function0 onLock;
    public final Function0 onPauseResume;
    public final Function0 onSend;
    public final Function0 onDiscard;
    public final int flagsA;
    public final int flagsB;

    public ChatLayoutLambda(RecordingMode mode, RecordingState state, boolean enabled, boolean locked, float cancelDistance, float lockDistance, Function0 onSwitchMode, String contentDescription, Function0 onStart, Function0 onRelease, Function1 onSlide, Function0 onCancel, Function0 onLock, Function0 onPauseResume, Function0 onSend, Function0 onDiscard, int i, int i2) {
        this.mode = mode;
        this.state = state;
        this.enabled = enabled;
        this.locked = locked;
        this.cancelDistance = cancelDistance;
        this.lockDistance = lockDistance;
        this.onSwitchMode = onSwitchMode;
        this.contentDescription = contentDescription;
        this.onStart = onStart;
        this.onRelease = onRelease;
        this.onSlide = onSlide;
        this.onCancel = onCancel;
        this.onLock = onLock;
        this.onPauseResume = onPauseResume;
        this.onSend = onSend;
        this.onDiscard = onDiscard;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags; the second
        // is converted as is, so the two changed arguments are not built the same way.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        // Many parameters share the type Function0, so keeping this order identical to
        // RecordingButton's signature is what keeps each callback on its intended gesture.
        ChatMessageKt.RecordingButton(this.mode, this.state, this.enabled, this.locked, this.cancelDistance, this.lockDistance, this.onSwitchMode, this.contentDescription, this.onStart, this.onRelease, this.onSlide, this.onCancel, this.onLock, this.onPauseResume, this.onSend, this.onDiscard, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
