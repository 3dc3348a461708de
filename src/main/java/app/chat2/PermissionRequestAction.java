/*
 * Starts a recording in the HOLDING state, or asks for the runtime permissions it needs first. The
 * current value of videoModeState decides the path. ROUND_VIDEO needs the camera and microphone
 * and goes to startVideoRecording. Every other mode needs only the microphone and goes to
 * startVoiceRecording. When a permission is missing, it sets a requested flag, calls onResult with
 * true and launches the matching launcher; no recording starts in that call.
 */
package app.chat2;

import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestAction implements Function0 {
    public final Context context;
    public final Function1 onResult;
    /**
     * Takes a String array and is used to ask for the camera and microphone together.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Takes a single permission string and is used only for the microphone.
     */
    public final ActivityResultLauncher audioLauncher;
    public final MutableState videoModeState;
    public final VideoRecordingController controller;
    /**
     * Passed through unchanged to whichever start function runs; it is not read here.
     */
    public final boolean enabled;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboard;
    public final TonePlayer tonePlayer;
    public final MutableState cameraState;
    public final MutableState micState;
    public final MutableState callState;
    public final MutableState mediaState;
    public final Function1 onGranted;
    public final Function1 onDenied;
    public final MutableState cameraRequested;
    public final AudioRecorder voiceRecorder;
    public final MutableLongState elapsedMillis;
    public final MutableState audioRequested;

    /**
     * Twenty positional arguments are stored in order. Many share the type MutableState or Function1,
     * so a swapped pair compiles but crosses states.
     */
    public PermissionRequestAction(Context context, Function1 onResult, ActivityResultLauncher permissionLauncher, ActivityResultLauncher audioLauncher,
            MutableState videoModeState, VideoRecordingController controller, boolean enabled, FocusManager focusManager,
            SoftwareKeyboardController keyboard, TonePlayer tonePlayer, MutableState cameraState,
            MutableState micState, MutableState callState, MutableState mediaState,
            Function1 onGranted, Function1 onDenied, MutableState cameraRequested,
            AudioRecorder voiceRecorder, MutableLongState elapsedMillis, MutableState audioRequested) {
        this.context = context;
        this.onResult = onResult;
        this.permissionLauncher = permissionLauncher;
        this.audioLauncher = audioLauncher;
        this.videoModeState = videoModeState;
        this.controller = controller;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.keyboard = keyboard;
        this.tonePlayer = tonePlayer;
        this.cameraState = cameraState;
        this.micState = micState;
        this.callState = callState;
        this.mediaState = mediaState;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.cameraRequested = cameraRequested;
        this.voiceRecorder = voiceRecorder;
        this.elapsedMillis = elapsedMillis;
        this.audioRequested = audioRequested;
    }

    @Override
    public final Object invoke() {
        RecordingMode currentMode = (RecordingMode) this.videoModeState.getValue();
        RecordingMode roundVideo = RecordingMode.ROUND_VIDEO;
        // Read once and shared by both start paths.
        MutableState mediaState = this.mediaState;
        if (currentMode == roundVideo) {
            // Round video needs both the camera and the microphone.
            boolean hasCamera = ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0;
            boolean hasMic = ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
            if (hasCamera && hasMic) {
                // Both start paths pass HOLDING as the last argument.
                RecordingState holding = RecordingState.HOLDING;
                MutableState cameraState = this.cameraState;
                MutableState micState = this.micState;
                MutableState callState = this.callState;
                ChatMessageKt.startVideoRecording(this.controller,
                        this.enabled, this.focusManager, this.keyboard,
                        this.tonePlayer, cameraState, micState, callState, mediaState,
                        this.onGranted, this.onDenied, holding);
            } else {
                // If either permission is missing, both are requested together in one launch, so
                // an already granted camera is asked for alongside a missing microphone.
                Boolean trueV = Boolean.TRUE;
                this.cameraRequested.setValue(trueV);
                // In both request paths, onResult receives true before the launch.
                this.onResult.invoke(trueV);
                String[] permissions = {"android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"};
                // The result arrives later through the launcher's callback, not in this call,
                // which returns right after launching.
                this.permissionLauncher.launch(permissions);
            }
        } else {
            // Any mode other than ROUND_VIDEO, including a null value, takes this voice path.
            boolean hasPermission = ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") == 0;
            if (hasPermission) {
                RecordingState holding = RecordingState.HOLDING;
                ChatMessageKt.startVoiceRecording(this.voiceRecorder, this.enabled,
                        this.tonePlayer, this.elapsedMillis, mediaState,
                        this.onDenied, holding);
            } else {
                Boolean trueV = Boolean.TRUE;
                // audioRequested is the voice-path counterpart of cameraRequested.
                this.audioRequested.setValue(trueV);
                this.onResult.invoke(trueV);
                // Only the microphone is requested here, through the launcher that takes one
                // string.
                this.audioLauncher.launch("android.permission.RECORD_AUDIO");
            }
        }
        return Unit.INSTANCE;
    }
}
