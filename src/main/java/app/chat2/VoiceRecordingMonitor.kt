package app.chat2

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VoiceRecordingMonitor(
    val timeSource: AudioRecorder,
    val recordingModeState: MutableState<RecordingMode>,
    val recordingStateFlow: MutableState<RecordingState>,
    val elapsedTimer: MutableLongState,
    val recorder: VoicePlayer,
    val onStop: (Any?) -> Unit,
    val onTimeout: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Polls every 100 ms while voice mode is active and the state is not IDLE. Leaving either
     * condition ends the loop without finalizing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        while (recordingModeState.value == RecordingMode.VOICE && recordingStateFlow.value != RecordingState.IDLE) {
            elapsedTimer.longValue = timeSource.getElapsedMillis()
            // Voice recordings are finished automatically after ten minutes.
            if (elapsedTimer.longValue >= 10 * 60 * 1000L) {
                // The limit is 10 × 60 × 1000 = 600,000 ms. The return ensures finalizeRecording
                // runs only once.
                finalizeRecording(timeSource, recorder, onStop, onTimeout, recordingStateFlow, elapsedTimer)
                return
            }
            delay(100L)
        }
    }
}
