/*
 * Stops the current recording and, for mode 0, also switches the recording mode between VOICE and
 * ROUND_VIDEO. Both branches hand the same seven collaborators to stopVideoRecording; only mode 0
 * writes videoMode afterwards.
 */
package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoModeAction implements Function0 {
    public final VideoRecordingController videoRecorder;
    public final TonePlayer tonePlayer;
    public final MutableState audioState;
    public final MutableState callState;
    public final MutableState videoMode;
    public final AudioRecorder voiceRecorder;
    public final MutableLongState elapsedMillis;
    /**
     * Fixed at construction. A value of 0 selects the switching branch; every other value only
     * stops the recording.
     */
    public final int mode;

    /**
     * The order of the states differs from the field order: videoMode comes first, then audioState
     * and callState.
     */
    public VideoModeAction(VideoRecordingController videoRecorder, TonePlayer tonePlayer,
            MutableState videoMode, MutableState audioState,
            MutableState callState, AudioRecorder voiceRecorder,
            MutableLongState elapsedMillis, int mode) {
        this.mode = mode;
        this.videoRecorder = videoRecorder;
        this.tonePlayer = tonePlayer;
        this.videoMode = videoMode;
        this.audioState = audioState;
        this.callState = callState;
        this.voiceRecorder = voiceRecorder;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ChatMessageKt.stopVideoRecording(videoRecorder, tonePlayer, videoMode, audioState,
                        callState, voiceRecorder, elapsedMillis);
                // Read after stopVideoRecording, which also receives videoMode, so the switch
                // applies to whatever value that call leaves.
                RecordingMode currentMode = (RecordingMode) videoMode.getValue();
                // VOICE becomes ROUND_VIDEO; ROUND_VIDEO, any other value, or null becomes VOICE.
                RecordingMode newMode = currentMode == RecordingMode.VOICE
                        ? RecordingMode.ROUND_VIDEO : RecordingMode.VOICE;
                videoMode.setValue(newMode);
                return Unit.INSTANCE;
            }
            // Mode 1 shares the default branch, so every value besides 0 behaves the same way.
            case 1:
            default: {
                ChatMessageKt.stopVideoRecording(videoRecorder, tonePlayer, videoMode, audioState,
                        callState, voiceRecorder, elapsedMillis);
                return Unit.INSTANCE;
            }
        }
    }
}
