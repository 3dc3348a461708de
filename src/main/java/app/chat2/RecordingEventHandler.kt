package app.chat2

import android.os.ParcelFileDescriptor
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import app.pairing.VideoPayload
import androidx.core.util.Consumer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles recorder events. Duration updates go to elapsedTime; a finalize event closes the descriptor,
 * then either saves the output or discards it.
 */
class RecordingEventHandler(
    val file: MemfdFile,
    val stopRequested: AtomicBoolean,
    val cancelled: AtomicBoolean,
    val onError: (String) -> Unit,
    val completed: AtomicBoolean,
    val onComplete: Function0<Any?>,
    val scope: CoroutineScope,
    val elapsedTime: MutableLongState,
    val recording: MutableState<Recording?>,
    val descriptorState: MutableState<ParcelFileDescriptor?>,
    val fileDescriptor: ParcelFileDescriptor,
    val outputState: MutableState<MemfdFile?>,
    val pending: MutableState<Boolean>,
    val savedVideo: MutableState<VideoPayload?>,
) : Consumer<VideoRecordEvent> {
    override fun accept(value: VideoRecordEvent) {
        val event = value
        if (event is VideoRecordEvent.Status) {
            // recorded duration, nanoseconds to milliseconds
            val durationMs = event.recordingStats.recordedDurationNanos / 1_000_000L
            elapsedTime.longValue = durationMs
            return
        }
        if (event is VideoRecordEvent.Finalize) {
            recording.value = null
            descriptorState.value = null
            // A failure to close is ignored so the state reset still runs.
            runCatching { fileDescriptor.close() }
            outputState.value = null
            val errorCode = event.error
            // a reached length or size limit still leaves a usable recording
            val naturallyCompleted = errorCode == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED || errorCode == VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED
            val failed = errorCode != VideoRecordEvent.Finalize.ERROR_NONE
            val success = !failed || naturallyCompleted
            // Output counts only on success and a non-empty output descriptor. For example, a reached size limit
            // with a 0-byte file saves nothing and shows the message.
            val hasOutput = success && file.fd.getStatSize() > 0L
            val stopped = stopRequested.get()
            // A stop request skips saving even when output exists. pending is set to true before
            // the save task is launched.
            if (!stopped && hasOutput) {
                pending.value = true
                val task = SaveRecordingTask(completed, cancelled, onComplete, file, pending, stopRequested, savedVideo, onError, null)
                scope.launch(block = task)
            } else {
                file.close()
                pending.value = false
                // Cancellation suppresses both the failure message and onComplete.
                if (!hasOutput && !cancelled.get()) {
                    onError.invoke("Das Video konnte nicht aufgenommen werden.")
                }
                if (completed.get() && !cancelled.get()) {
                    onComplete.invoke()
                }
            }
        }
    }
}
