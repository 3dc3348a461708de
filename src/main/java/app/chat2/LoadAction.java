package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import java.util.LinkedHashSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import messaging.storage.ConversationEventEntity;

/**
 * Closes the dialog state and resets the recorders for the captured message.
 */
public final class LoadAction implements Function0 {
    public final ConversationEventEntity message;
    public final MutableState dialogState;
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
     * All states and recorders are passed through untouched; only message.id is taken from the
     * message, which must not be null.
     */
    public LoadAction(ConversationEventEntity message, MutableState dialogState, FocusManager sessionStore, SoftwareKeyboardController resultHolder, VideoRecordingController videoController, TonePlayer voicePlayer, MutableState videoState, MutableState voiceState, MutableState clipState, AudioRecorder audioRecorder, MutableLongState progress, MutableState busyState, MutableState errorState, MutableState activeIdState) {
        this.message = message;
        this.dialogState = dialogState;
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
        LinkedHashSet points = ChatMessageKt.dialCodePoints;
        // The dialog is closed before the reset, so it is already cleared even if resetAndAddItem
        // throws.
        this.dialogState.setValue(null);
        // This is the same reset call that ResetSessionAction makes for a non-zero kind.
        ChatMessageKt.resetAndAddItem(this.sessionStore, this.resultHolder, this.videoController, this.voicePlayer, this.videoState, this.voiceState, this.clipState, this.audioRecorder, this.progress, this.busyState, this.errorState, this.activeIdState, this.message.id);
        return Unit.INSTANCE;
    }
}
