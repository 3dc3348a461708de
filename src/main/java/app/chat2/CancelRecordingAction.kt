/*
 * Wraps stopVideoRecording as a no-argument function. The recorders, tone player and Compose state
 * holders are fixed when the object is built, so a later call stops recording with those same
 * references. Each invoke passes them straight through and adds no logic of its own.
 */
package app.chat2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

internal class CancelRecordingAction(
    private val videoRecorder: VideoRecordingController,
    private val cuePlayer: TonePlayer,
    private val recordingActive: MutableState<Boolean>,
    private val recordingStarted: MutableState<Boolean>,
    private val voiceActive: MutableState<Boolean>,
    private val voiceRecorder: AudioRecorder,
    private val elapsedMillis: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        stopVideoRecording(
            videoRecorder = videoRecorder,
            cuePlayer = cuePlayer,
            recordingActive = recordingActive,
            recordingStarted = recordingStarted,
            voiceActive = voiceActive,
            voiceRecorder = voiceRecorder,
            elapsedMillis = elapsedMillis,
        )
    }
}
