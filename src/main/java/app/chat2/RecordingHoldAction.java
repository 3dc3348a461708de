/*
 * No-argument action that ends a held recording. When the hold state is HOLDING, it passes every
 * captured callback, state, recorder and player to ChatMessageKt.finalizeRecording; in any other
 * state it does nothing.
 */
package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class RecordingHoldAction implements Function0 {
    public final MutableState $holdState;
    public final MutableState $outputPath;
    public final MutableLongState $progress;
    public final MutableState $statusMessage;
    public final AudioRecorder $audioRecorder;
    public final Function1 $onFinalized;
    public final TonePlayer $tonePlayer;
    public final VideoRecordingController $videoController;
    public final Function1 $onError;

    /**
     * Only stores its arguments. onFinalized and onError are passed on to finalizeRecording
     * unchanged.
     */
    public RecordingHoldAction(Function1 onFinalized, Function1 onError, MutableState holdState, MutableState outputPath, MutableState statusMessage, MutableLongState progressTracker, VideoRecordingController videoRecordingController, AudioRecorder audioRecorder, TonePlayer tonePlayer) {
        this.$holdState = holdState;
        this.$videoController = videoRecordingController;
        this.$tonePlayer = tonePlayer;
        this.$outputPath = outputPath;
        this.$statusMessage = statusMessage;
        this.$audioRecorder = audioRecorder;
        this.$onFinalized = onFinalized;
        this.$onError = onError;
        this.$progress = progressTracker;
    }

    @Override
    public final Object invoke() {
        // The HOLDING check stops this action from finalizing a recording that is LOCKED, PAUSED
        // or already stopped; in those states a call changes nothing.
        if (this.$holdState.getValue() == RecordingState.HOLDING) {
            ChatMessageKt.finalizeRecording(this.$onFinalized, this.$onError, this.$outputPath, this.$statusMessage, this.$holdState, this.$progress, this.$videoController, this.$audioRecorder, this.$tonePlayer);
        }
        return Unit.INSTANCE;
    }
}
