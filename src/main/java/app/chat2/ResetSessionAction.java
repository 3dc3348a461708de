/*
 * A callback bound to one conversation message that ends the recording session and makes that
 * message's id the active one. Both kinds use the same recorder, player and state objects: kind 0
 * performs the steps itself, while any other kind hands all of them plus the message id to
 * ChatMessageKt.resetAndAddItem.
 */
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
    /**
     * Only its id is read, for activeIdState in kind 0 and as the last argument to
     * resetAndAddItem.
     */
    public final ConversationEventEntity message;
    public final FocusManager focusManager;
    /**
     * May be null; kind 0 checks it before hiding, while the default branch passes it on as is.
     */
    public final SoftwareKeyboardController keyboard;
    public final VideoRecordingController videoController;
    public final TonePlayer tonePlayer;
    public final MutableState modeState;
    public final MutableState busyState;
    public final MutableState holdState;
    public final AudioRecorder audioRecorder;
    public final MutableLongState progress;
    public final MutableState panelState;
    public final MutableState transitionState;
    public final MutableState activeIdState;

    public ResetSessionAction(ConversationEventEntity message, FocusManager focusManager, SoftwareKeyboardController keyboard, VideoRecordingController videoController, TonePlayer tonePlayer, MutableState modeState, MutableState busyState, MutableState holdState, AudioRecorder audioRecorder, MutableLongState progress, MutableState panelState, MutableState transitionState, MutableState activeIdState, int kind) {
        this.kind = kind;
        this.message = message;
        this.focusManager = focusManager;
        this.keyboard = keyboard;
        this.videoController = videoController;
        this.tonePlayer = tonePlayer;
        this.modeState = modeState;
        this.busyState = busyState;
        this.holdState = holdState;
        this.audioRecorder = audioRecorder;
        this.progress = progress;
        this.panelState = panelState;
        this.transitionState = transitionState;
        this.activeIdState = activeIdState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The order is: recording stops, panel and transition are reset, the id is marked
                // active, then focus is cleared and the keyboard is hidden.
                ChatMessageKt.stopVideoRecording(this.videoController, this.tonePlayer, this.modeState, this.busyState, this.holdState, this.audioRecorder, this.progress);
                this.panelState.setValue(Boolean.FALSE);
                this.transitionState.setValue(KeyboardTransition.NONE);
                // A null message throws here, after recording has already been stopped and the
                // panel and transition reset.
                this.activeIdState.setValue(this.message.id);
                // The false argument asks for a focus clear that is not forced.
                this.focusManager.clearFocus(false);
                // A null keyboard is skipped.
                if (keyboard != null) {
                    keyboard.hide();
                }
                return Unit.INSTANCE;
            default:
                // Passes the twelve captured objects in field order followed by message.id, so
                // this order must match resetAndAddItem's parameters.
                ChatMessageKt.resetAndAddItem(this.focusManager, this.keyboard, this.videoController, this.tonePlayer, this.modeState, this.busyState, this.holdState, this.audioRecorder, this.progress, this.panelState, this.transitionState, this.activeIdState, this.message.id);
                return Unit.INSTANCE;
        }
    }
}
