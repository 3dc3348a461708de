package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import messaging.storage.ConversationEventEntity;

/**
 * {@code kind} 0 stops recording and marks the message active; otherwise the recorders are reset for it.
 */
public final class ResetSessionAction implements Function0 {
    public final int kind;
    public final ConversationEventEntity message;
    public final FocusManager sessionStore;
    public final SoftwareKeyboardController resultHolder;
    public final VideoRecordingController videoController;
    public final TonePlayer voicePlayer;
    public final MutableState videoState;
    public final MutableState voiceState;
    public final MutableState clipState;
    public final AudioRecorder audioRecorder;
    public final MutableLongState progress;
    public final MutableState busyState;
    public final MutableState errorState;
    public final MutableState activeIdState;

    /**
     * kind 0 stops recording and activates the message; any other value runs the full reset.
     */
    public ResetSessionAction(ConversationEventEntity message, FocusManager sessionStore, SoftwareKeyboardController resultHolder, VideoRecordingController videoController, TonePlayer voicePlayer, MutableState videoState, MutableState voiceState, MutableState clipState, AudioRecorder audioRecorder, MutableLongState progress, MutableState busyState, MutableState errorState, MutableState activeIdState, int kind) {
        this.kind = kind;
        this.message = message;
        this.sessionStore = sessionStore;
        this.resultHolder = resultHolder;
        this.videoController = videoController;
        this.voicePlayer = voicePlayer;
        this.videoState = videoState;
        this.voiceState = voiceState;
        this.clipState = clipState;
        this.audioRecorder = audioRecorder;
        this.progress = progress;
        this.busyState = busyState;
        this.errorState = errorState;
        this.activeIdState = activeIdState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The order is: recording stops, busy and error are reset, the id is marked
                // active, then the session store is cleared and the result holder is run.
                ChatMessageKt.stopVideoRecording(this.videoController, this.voicePlayer, this.videoState, this.voiceState, this.clipState, this.audioRecorder, this.progress);
                this.busyState.setValue(Boolean.FALSE);
                this.errorState.setValue(KeyboardTransition.NONE);
                this.activeIdState.setValue(this.message.id);
                this.sessionStore.clearFocus(false);
                SoftwareKeyboardController resultHolder = this.resultHolder;
                // A null resultHolder is skipped; any non-null holder must be a
                // SoftwareKeyboardController, otherwise the cast throws ClassCastException.
                if (resultHolder != null) {
                    ((SoftwareKeyboardController) resultHolder).hide();
                }
                return Unit.INSTANCE;
            default:
                // message must not be null in either branch, since both read message.id.
                ChatMessageKt.resetAndAddItem(this.sessionStore, this.resultHolder, this.videoController, this.voicePlayer, this.videoState, this.voiceState, this.clipState, this.audioRecorder, this.progress, this.busyState, this.errorState, this.activeIdState, this.message.id);
                return Unit.INSTANCE;
        }
    }
}
