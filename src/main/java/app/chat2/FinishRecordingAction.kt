/*
 * Wraps the recording callbacks, Compose states and recorders into a no-argument function that
 * forwards them all to finalizeRecording.
 */
package app.chat2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class FinishRecordingAction(
    val onSend: (Any?) -> Unit,
    val onError: (Any?) -> Unit,
    val transcriptState: MutableState<String?>,
    val recordingState: MutableState<Boolean>,
    val durationState: MutableState<Boolean>,
    val elapsedMillis: MutableLongState,
    val videoRecorder: VideoRecordingController,
    val voiceRecorder: AudioRecorder,
    val cuePlayer: TonePlayer,
) : () -> Unit {

    override fun invoke() {
        // Arguments follow finalizeRecording's parameter order, not the constructor's, so
        // reordering either list needs checking against that call.
        finalizeRecording(
            videoRecorder,
            cuePlayer,
            transcriptState,
            recordingState,
            durationState,
            voiceRecorder,
            onSend,
            onError,
            elapsedMillis,
        )
    }
}
