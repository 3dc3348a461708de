/*
 * Finishes and cancels round-video recordings. SaveRecordingTask turns the recorded in-memory file
 * into a VideoPayload off the main thread, and discardAndClose marks the recording as discarded
 * and closing. The shared AtomicBoolean flags are how each side sees what the other did.
 */
package app.chat2

import android.os.ParcelFileDescriptor
import androidx.camera.video.Recording
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.pairing.VideoPayload
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps a finished video message for sending: reads and closes its in-memory file
 * (ResultCoroutine), then makes its preview (ByteDecodeJob) into [savedVideo], unless it was
 * discarded ([discarded]) or the camera has gone ([left]) meanwhile. [saving] holds while it runs;
 * a failure goes to [onError]. A camera that was to close with it ([closing]) closes ([onClose]).
 */
internal class SaveRecordingTask(
    private val closing: AtomicBoolean,
    private val left: AtomicBoolean,
    private val onClose: () -> Any?,
    private val output: MemfdFile,
    private val saving: MutableState<Boolean>,
    private val discarded: AtomicBoolean,
    private val savedVideo: MutableState<VideoPayload?>,
    private val onError: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val bytes = try {
                withContext(Dispatchers.IO) { ResultCoroutine(output, null).invoke(this, null) as ByteArray }
            } finally {
                output.close()
            }
            withContext(Dispatchers.Default) { ByteDecodeJob(bytes, null).invoke(this, null) as VideoPayload }
        }
        // Cleared before the result is applied, on success and on failure alike.
        saving.value = false
        // Example: if discarded is set during decoding, the new payload is discarded at once and
        // savedVideo keeps its old value.
        result.onSuccess { video -> if (discarded.get() || left.get()) video.discard() else savedVideo.value = video }
        // Errors are not reported once the camera has gone. An exception without a message gets
        // the fixed text instead.
        result.onFailure { if (!left.get()) onError(it.message ?: "Das Video konnte nicht verarbeitet werden.") }
        if (closing.get() && !left.get()) onClose()
    }
}

/**
 * The video camera's discard (VideoDiscardAction): a running recording ends as discarded, and the
 * camera closes ([onClose]) once it is finalized (RecordingEventHandler), which also lets go of its
 * [output] and [descriptor]; else the recorded video is let go, and the camera closes at once.
 */
internal fun discardAndClose(
    discarded: AtomicBoolean,
    closing: AtomicBoolean,
    onClose: () -> Unit,
    recording: MutableState<Recording?>,
    @Suppress("UNUSED_PARAMETER") output: MutableState<MemfdFile?>,
    savedVideo: MutableState<VideoPayload?>,
    @Suppress("UNUSED_PARAMETER") descriptor: MutableState<ParcelFileDescriptor?>,
    elapsed: MutableLongState,
) {
    // Both flags are set before the recording is closed, so its finalize handling already sees
    // them.
    discarded.set(true)
    closing.set(true)
    val live = recording.value
    if (live != null) {
        live.close()
        return
    }
    // Without a live recording, a saved video with elapsed at 4200, for example, is discarded,
    // savedVideo becomes null, elapsed becomes 0, and then onClose runs.
    savedVideo.value?.discard()
    savedVideo.value = null
    elapsed.longValue = 0L
    onClose()
}
