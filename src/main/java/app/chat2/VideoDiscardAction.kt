/*
 * Wraps discardAndClose as a no-argument callback. It holds the recording flags, the state holders
 * and the stop callback, and passes them on at each call.
 */
package app.chat2

import android.os.ParcelFileDescriptor
import androidx.camera.video.Recording
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.pairing.VideoPayload
import java.util.concurrent.atomic.AtomicBoolean

/** Function reference to discardAndClose over the video screen's captured state. */
internal class VideoDiscardAction(
    private val starting: AtomicBoolean,
    private val stopping: AtomicBoolean,
    private val onStop: () -> Unit,
    private val recordingState: MutableState<Recording?>,
    private val previewFileRecorder: MutableState<MemfdFile?>,
    private val previewRecorder: MutableState<VideoPayload?>,
    private val outputDescriptor: MutableState<ParcelFileDescriptor?>,
    private val elapsedTime: MutableLongState,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each call forwards the holders themselves, so discarding acts on whatever values they
     * contain at that moment, not at construction.
     */
    override fun invoke() {
        discardAndClose(starting, stopping, onStop, recordingState, previewFileRecorder, previewRecorder, outputDescriptor, elapsedTime)
    }
}
