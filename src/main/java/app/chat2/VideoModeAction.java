package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoModeAction implements Function0 {
    public final VideoRecordingController videoRecorder;
    public final TonePlayer controller;
    public final MutableState audioState;
    public final MutableState callState;
    public final MutableState videoMode;
    public final AudioRecorder voiceRecorder;
    public final MutableLongState elapsedMillis;
    public final int mode;

    /**
     * The order of the states differs from the field order: p2 is videoMode, p3 is audioState and
     * p4 is callState.
     */
    public VideoModeAction(VideoRecordingController p0, TonePlayer p1,
            MutableState p2, MutableState p3,
            MutableState p4, AudioRecorder p5,
            MutableLongState p6, int mode) {
        this.mode = mode;
        this.videoRecorder = p0;
        this.controller = p1;
        this.videoMode = p2;
        this.audioState = p3;
        this.callState = p4;
        this.voiceRecorder = p5;
        this.elapsedMillis = p6;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState stateVar2 = audioState;
                MutableState callState = this.callState;
                AudioRecorder voiceRecorder = this.voiceRecorder;
                MutableLongState elapsedMillis = this.elapsedMillis;
                // Recording is stopped before the mode flips, so stopping sees the old mode.
                ChatMessageKt.stopVideoRecording(videoRecorder, controller, videoMode, stateVar2,
                        callState, voiceRecorder, elapsedMillis);
                RecordingMode currentMode = (RecordingMode) videoMode.getValue();
                // VOICE becomes ROUND_VIDEO. Any other value, including null, becomes VOICE.
                RecordingMode newMode = currentMode == RecordingMode.VOICE
                        ? RecordingMode.ROUND_VIDEO : RecordingMode.VOICE;
                videoMode.setValue(newMode);
                return Unit.INSTANCE;
            }
            case 1:
            // Mode 1 and any unknown mode only stop recording and leave the mode unchanged.
            default: {
                ChatMessageKt.stopVideoRecording(videoRecorder, controller, videoMode, audioState,
                        callState, voiceRecorder, elapsedMillis);
                return Unit.INSTANCE;
            }
        }
    }
}
