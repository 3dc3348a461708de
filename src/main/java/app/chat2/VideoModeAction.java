package app.chat2;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoModeAction implements Function0 {
    public final VideoRecordingController source;
    public final TonePlayer controller;
    public final MutableState audioState;
    public final MutableState callState;
    public final MutableState videoMode;
    public final AudioRecorder session;
    public final MutableLongState settings;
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
        this.source = p0;
        this.controller = p1;
        this.videoMode = p2;
        this.audioState = p3;
        this.callState = p4;
        this.session = p5;
        this.settings = p6;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState stateVar2 = audioState;
                MutableState callState = this.callState;
                AudioRecorder session = this.session;
                MutableLongState settings = this.settings;
                // Recording is stopped before the mode flips, so stopping sees the old mode.
                ChatMessageKt.stopVideoRecording(source, controller, videoMode, stateVar2,
                        callState, session, settings);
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
                ChatMessageKt.stopVideoRecording(source, controller, videoMode, audioState,
                        callState, session, settings);
                return Unit.INSTANCE;
            }
        }
    }
}
