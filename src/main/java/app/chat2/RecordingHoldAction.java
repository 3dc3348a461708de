package app.chat2;

import app.core.Unit;
import app.functions.Action;
import app.functions.ValueCallback;
import app.work.MutableState;
import app.work.ProgressTracker;

/**
 * Runs when the hold ends. It finalizes only while the state is still HOLDING, so a recording that
 * is locked, paused or already finished is left as it is.
 */
public final class RecordingHoldAction implements Action {
    public final MutableState $holdState;
    public final MutableState $outputPath;
    public final ProgressTracker $progress;
    public final MutableState $statusMessage;
    public final AudioRecorder $audioRecorder;
    public final ValueCallback $onFinalized;
    public final TonePlayer $tonePlayer;
    public final VideoRecordingController $videoController;
    public final ValueCallback $onError;

    public RecordingHoldAction(ValueCallback onFinalized, ValueCallback onError, MutableState holdState, MutableState outputPath, MutableState statusMessage, ProgressTracker progressTracker, VideoRecordingController videoRecordingController, AudioRecorder audioRecorder, TonePlayer tonePlayer) {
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
        if (this.$holdState.getValue() == RecordingState.HOLDING) {
            ChatMessageKt.finalizeRecording(this.$onFinalized, this.$onError, this.$outputPath, this.$statusMessage, this.$holdState, this.$progress, this.$videoController, this.$audioRecorder, this.$tonePlayer);
        }
        return Unit.INSTANCE;
    }
}
