/*
 * Receives the grant map of a camera-and-microphone permission request. It either starts a locked
 * round-video recording or shows a rationale, and it consumes the pending request in cameraState
 * either way.
 */
package app.chat2

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Handles the camera and microphone permission result for round videos and starts recording in the
 * locked state.
 */
class RoundVideoPermissionResultHandler(
    val onResult: (Boolean) -> Unit,
    val onRationale: (String) -> Unit,
    val cameraState: MutableState<Boolean>,
    val recorder: VideoRecordingController,
    val enabled: Boolean,
    val focusManager: FocusManager,
    val keyboard: SoftwareKeyboardController,
    val tonePlayer: TonePlayer,
    val videoState: MutableState<Any?>,
    val captureState: MutableState<Any?>,
    val pauseState: MutableState<Any?>,
    val visualCaptureState: MutableState<Any?>,
    val onGranted: (Boolean) -> Unit,
) : (Map<String, Boolean>) -> Unit {
    /**
     * The recorder, focus, keyboard, tone and state arguments are never read here. They are only
     * forwarded to startVideoRecording, which also gets onGranted and onRationale.
     */
    override fun invoke(result: Map<String, Boolean>) {
        // onResult(false) is reported first on every result, whether granted or not.
        onResult(false)

        // The pending request is read and cleared first, so a repeated result cannot start a
        // second capture.
        val capture = cameraState.value
        cameraState.value = false
        // A missing entry counts as denied.
        if (result[Manifest.permission.CAMERA] == true && result[Manifest.permission.RECORD_AUDIO] == true && capture) {
            // Example: {CAMERA=true, RECORD_AUDIO=true} with a pending request starts recording
            // here. {CAMERA=true, RECORD_AUDIO=false} falls through to the rationale. With no
            // pending request, nothing further happens.
            startVideoRecording(
                recorder,
                enabled,
                focusManager,
                keyboard,
                tonePlayer,
                videoState,
                captureState,
                pauseState,
                visualCaptureState,
                onGranted,
                onRationale,
                RecordingState.LOCKED,
            )
        } else if (capture) {
            // The rationale appears only if a capture was actually requested.
            onRationale("Für runde Videos braucht Love Doves Zugriff auf Kamera und Mikrofon.")
        }
    }
}
