/*
 * Polls a running voice recording every 100 ms, copying the recorder's elapsed time into
 * elapsedMillis. It stops when the mode leaves VOICE or the hold state becomes IDLE.
 */
package app.chat2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VoiceRecordingMonitor(
    val voiceRecorder: AudioRecorder,
    val modeState: MutableState<RecordingMode>,
    val holdState: MutableState<RecordingState>,
    val elapsedMillis: MutableLongState,
    val tonePlayer: TonePlayer,
    val onStop: (Any?) -> Unit,
    val onTimeout: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (modeState.value == RecordingMode.VOICE && holdState.value != RecordingState.IDLE) {
            elapsedMillis.longValue = voiceRecorder.getElapsedMillis()
            // Voice recordings are finished automatically after ten minutes.
            if (elapsedMillis.longValue >= 10 * 60 * 1000L) {
                finalizeRecording(voiceRecorder, tonePlayer, onStop, onTimeout, holdState, elapsedMillis)
                return
            }
            delay(100L)
        }
    }
}
