package app.chat2

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean

/** Function reference to discardAndClose over the video screen's captured state. */
private class VideoDiscardAction(
    private val starting: AtomicBoolean,
    private val stopping: AtomicBoolean,
    private val onStop: () -> Unit,
    private val recordingState: MutableState<Any?>,
    private val previewFileRecorder: MutableState<Any?>,
    private val previewRecorder: MutableState<Any?>,
    private val outputDescriptor: MutableState<Any?>,
    private val elapsedTime: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Forwards the captured holders unchanged and in constructor order, so every invocation acts
     * on the same shared recording state.
     */
    override fun invoke() {
        discardAndClose(starting, stopping, onStop, recordingState, previewFileRecorder, previewRecorder, outputDescriptor, elapsedTime)
    }
}
