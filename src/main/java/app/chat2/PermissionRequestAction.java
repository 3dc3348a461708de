package app.chat2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts recording in the current mode if its permissions are held. Otherwise it marks a request
 * as pending and launches the permission prompt.
 */
public final class PermissionRequestAction implements B5.a_2 {
    public final Context context;
    public final Function1 onResult;
    public final d.h_2 permissionLauncher;
    public final d.h_2 audioLauncher;
    public final M0.g0_2 videoModeState;
    public final VideoRecordingController controller;
    public final boolean enabled;
    public final d1.i_2 settings;
    public final w1.F0_2 pendingState;
    public final TonePlayer session;
    public final M0.g0_2 cameraState;
    public final M0.g0_2 micState;
    public final M0.g0_2 callState;
    public final M0.g0_2 mediaState;
    public final Function1 onGranted;
    public final Function1 onDenied;
    public final M0.g0_2 cameraRequested;
    public final AudioRecorder viewModel;
    public final M0.m0_2 scope;
    public final M0.g0_2 audioRequested;

    /**
     * Twenty positional arguments are stored in order. Many share the type M0.g0_2 or Function1,
     * so a swapped pair compiles but crosses states.
     */
    public PermissionRequestAction(Context p0, Function1 p1, d.h_2 p2, d.h_2 p3,
            M0.g0_2 p4, VideoRecordingController p5, boolean p6, d1.i_2 p7,
            w1.F0_2 p8, TonePlayer p9, M0.g0_2 p10,
            M0.g0_2 p11, M0.g0_2 p12, M0.g0_2 p13,
            Function1 p14, Function1 p15, M0.g0_2 p16,
            AudioRecorder p17, M0.m0_2 p18, M0.g0_2 p19) {
        this.context = p0;
        this.onResult = p1;
        this.permissionLauncher = p2;
        this.audioLauncher = p3;
        this.videoModeState = p4;
        this.controller = p5;
        this.enabled = p6;
        this.settings = p7;
        this.pendingState = p8;
        this.session = p9;
        this.cameraState = p10;
        this.micState = p11;
        this.callState = p12;
        this.mediaState = p13;
        this.onGranted = p14;
        this.onDenied = p15;
        this.cameraRequested = p16;
        this.viewModel = p17;
        this.scope = p18;
        this.audioRequested = p19;
    }

    @Override
    public final Object a() {
        RecordingMode currentMode = (RecordingMode) this.videoModeState.getValue();
        RecordingMode roundVideo = RecordingMode.ROUND_VIDEO;
        M0.g0_2 mediaState = this.mediaState;
        // Any mode other than ROUND_VIDEO, including null, takes the voice path, which needs only
        // the microphone.
        if (currentMode == roundVideo) {
            // Round video needs both the camera and the microphone.
            boolean hasCamera = a2.a_2.a(this.context, "android.permission.CAMERA") == 0;
            boolean hasMic = a2.a_2.a(this.context, "android.permission.RECORD_AUDIO") == 0;
            if (hasCamera && hasMic) {
                // Recording starts in HOLDING.
                RecordingState holding = RecordingState.HOLDING;
                M0.g0_2 cameraState = this.cameraState;
                M0.g0_2 micState = this.micState;
                M0.g0_2 callState = this.callState;
                ChatMessageKt.startVideoRecording(this.controller,
                        this.enabled, this.settings, this.pendingState,
                        this.session, cameraState, micState, callState, mediaState,
                        this.onGranted, this.onDenied, holding);
            } else {
                // The request flag is set and onResult receives true before the prompt launches,
                // so both reflect a pending request first.
                Boolean trueV = Boolean.TRUE;
                this.cameraRequested.setValue(trueV);
                this.onResult.invoke(trueV);
                // Both permissions are requested even when one is already held.
                String[] permissions = {"android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"};
                this.permissionLauncher.a(permissions);
            }
        } else {
            // A result of 0 is treated as held, the same as in the round-video branch.
            boolean hasPermission = a2.a_2.a(this.context, "android.permission.RECORD_AUDIO") == 0;
            if (hasPermission) {
                RecordingState holding = RecordingState.HOLDING;
                ChatMessageKt.startVoiceRecording(this.viewModel, this.enabled,
                        this.session, this.scope, mediaState,
                        this.onDenied, holding);
            } else {
                // The voice path sets its own flag, separate from cameraRequested.
                Boolean trueV = Boolean.TRUE;
                this.audioRequested.setValue(trueV);
                this.onResult.invoke(trueV);
                // Only RECORD_AUDIO is requested, through its own launcher.
                this.audioLauncher.a("android.permission.RECORD_AUDIO");
            }
        }
        return Unit.INSTANCE;
    }
}
