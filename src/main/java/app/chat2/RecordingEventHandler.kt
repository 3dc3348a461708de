package app.chat2

import android.os.ParcelFileDescriptor
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import app.pairing.MediaPayload
import androidx.core.util.Consumer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles recorder events. Duration updates go to runSink; a finalize event closes the descriptor,
 * then either saves the output or discards it.
 */
class RecordingEventHandler(
    val runtime: MemfdFile,
    val stopRequested: AtomicBoolean,
    val cancelled: AtomicBoolean,
    val onError: (String) -> Unit,
    val completed: AtomicBoolean,
    val onComplete: Function0<Any?>,
    val scope: CoroutineScope,
    val runSink: MutableLongState,
    val recording: MutableState<Recording?>,
    val error: MutableState<ParcelFileDescriptor?>,
    val fileDescriptor: ParcelFileDescriptor,
    val playback: MutableState<MemfdFile?>,
    val pending: MutableState<Boolean>,
    val savedVideo: MutableState<MediaPayload?>,
) : Consumer<VideoRecordEvent> {
    override fun accept(value: VideoRecordEvent) {
        val desc = fileDescriptor
        val event = value
        if (event is VideoRecordEvent.Status) {
            // recorded duration, nanoseconds to milliseconds
            val durationMs = event.recordingStats.recordedDurationNanos / 1_000_000L
            runSink.longValue = durationMs
            return
        }
        if (event is VideoRecordEvent.Finalize) {
            recording.value = null
            error.value = null
            // A failure to close is ignored so the state reset still runs.
            runCatching { desc.close() }
            playback.value = null
            val errorCode = event.error
            // error codes 9 and 2 still leave a usable recording
            val naturallyCompleted = errorCode == 9 || errorCode == 2
            val failed = errorCode != 0
            val ctx = runtime
            val success = !failed || naturallyCompleted
            // Output counts only on success and a non-empty output descriptor. For example, code 2
            // with a 0-byte file saves nothing and shows the message.
            val hasOutput = success && ctx.fd.getStatSize() > 0L
            val st = stopRequested
            val stopped = st.get()
            val item = pending
            val cn = cancelled
            val err = onError
            val ok = completed
            val cb = onComplete
            // A stop request skips saving even when output exists. pending is set to true before
            // the save task is launched.
            if (!stopped && hasOutput) {
                item.value = true
                val task = SaveRecordingTask(ok, cn, cb, ctx, item, st, savedVideo, err, null)
                scope.launch(block = task)
            } else {
                ctx.close()
                item.value = false
                // Cancellation suppresses both the failure message and onComplete.
                if (!hasOutput && !cn.get()) {
                    err.invoke("Das Video konnte nicht aufgenommen werden.")
                }
                if (ok.get() && !cn.get()) {
                    cb.invoke()
                }
            }
        }
    }
}
