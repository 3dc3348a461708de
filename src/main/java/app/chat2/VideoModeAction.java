package app.chat2;

import kotlin.Unit;

public final class VideoModeAction implements B5.a_2 {
    public final VideoRecordingController source;
    public final TonePlayer controller;
    public final M0.g0_2 audioState;
    public final M0.g0_2 callState;
    public final M0.g0_2 videoMode;
    public final AudioRecorder session;
    public final M0.m0_2 settings;
    public final int mode;

    /**
     * The order of the states differs from the field order: p2 is videoMode, p3 is audioState and
     * p4 is callState.
     */
    public VideoModeAction(VideoRecordingController p0, TonePlayer p1,
            M0.g0_2 p2, M0.g0_2 p3,
            M0.g0_2 p4, AudioRecorder p5,
            M0.m0_2 p6, int mode) {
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
    public final Object a() {
        switch (mode) {
            case 0: {
                M0.g0_2 stateVar2 = audioState;
                M0.g0_2 callState = this.callState;
                AudioRecorder session = this.session;
                M0.m0_2 settings = this.settings;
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
