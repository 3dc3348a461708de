/*
 * Turns a finished round video into a payload. It reads the bytes from the memory file, closes the
 * file, and decodes the bytes on the default dispatcher into a VideoPayload. It then returns the
 * controller to idle before sending the payload to onFinalized, or the failure message to
 * reportError.
 */
package app.chat2

import app.pairing.VideoPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the finished recording, closes its output, and hands the decoded payload or the error to the controller's callbacks. */
internal class FinalizeRoundVideoJob(
    private val controller: VideoRecordingController,
    private val output: MemfdFile,
) {
    suspend fun run() {
        val result = runCatching {
            val encoded = output.readBytes()
            output.close()
            withContext(Dispatchers.Default) { ByteDecodeJob(encoded, null).invoke(this, null) as VideoPayload }
        }
        // State and flags are reset before any callback runs, so a callback already sees the
        // controller as IDLE.
        controller.setState(RecordingState.IDLE)
        controller.resetFlags()
        result.onSuccess { media ->
            val callback = controller.onFinalized
            // Both callbacks are cleared before the payload is delivered, so a later error cannot
            // also reach the caller.
            controller.onFinalized = null
            controller.onError = null
            if (callback == null) media.release() else callback.invoke(media)
        }
        result.onFailure {
            // If reading failed, the file is still open, so it is closed here; an exception from a
            // second close is swallowed.
            runCatching { output.close() }
            controller.reportError(it.message ?: "Das runde Video konnte nicht verarbeitet werden.")
        }
    }
}
