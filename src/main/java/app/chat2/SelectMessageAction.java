/*
 * A Function0 that clears dialogState and then hands its captured focus, keyboard, recorders and
 * states, together with the message's id, to ChatMessageKt.resetAndAddItem. Everything is bound at
 * construction. invoke itself reads only the message's id and writes only dialogState.
 */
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
public final class SelectMessageAction implements Function0 {
    public final ConversationEventEntity message;
    public final MutableState dialogState;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboard;
    /**
     * The recorders and the mode, busy and hold states are not read here. They reach
     * resetAndAddItem in the same order as the constructor takes them.
     */
    public final VideoRecordingController videoController;
    public final TonePlayer tonePlayer;
    public final MutableState modeState;
    public final MutableState busyState;
    public final MutableState holdState;
    public final AudioRecorder audioRecorder;
    /**
     * A MutableLongState holds a primitive long without boxing, and it is passed on as it is.
     */
    public final MutableLongState progress;
    public final MutableState panelState;
    public final MutableState transitionState;
    /**
     * activeIdState comes last before the id, matching the argument order of resetAndAddItem.
     */
    public final MutableState activeIdState;

    /**
     * All states and recorders are passed through untouched; only message.id is taken from the
     * message, which must not be null.
     */
    public SelectMessageAction(ConversationEventEntity message, MutableState dialogState, FocusManager focusManager, SoftwareKeyboardController keyboard, VideoRecordingController videoController, TonePlayer tonePlayer, MutableState modeState, MutableState busyState, MutableState holdState, AudioRecorder audioRecorder, MutableLongState progress, MutableState panelState, MutableState transitionState, MutableState activeIdState) {
        this.message = message;
        this.dialogState = dialogState;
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

    /**
     * Each invoke repeats both steps, so a second call clears the already-null dialog state again
     * and runs the reset again.
     */
    @Override
    public final Object invoke() {
        LinkedHashSet points = ChatMessageKt.dialCodePoints;
        // The dialog is closed before the reset, so it is already cleared even if resetAndAddItem
        // throws.
        this.dialogState.setValue(null);
        // This is the same reset call that ResetSessionAction makes for a non-zero kind.
        ChatMessageKt.resetAndAddItem(this.focusManager, this.keyboard, this.videoController, this.tonePlayer, this.modeState, this.busyState, this.holdState, this.audioRecorder, this.progress, this.panelState, this.transitionState, this.activeIdState, this.message.id);
        // Unit.INSTANCE satisfies the Object return type of Function0 for Kotlin callers.
        return Unit.INSTANCE;
    }
}
