/*
 * Wraps an in-memory file's descriptor so that each recorder or player gets its own duplicate
 * while the wrapper keeps the original until it is closed. It also turns a round-video recording
 * event into a progress update, a discarded recording with an optional error, or a finalize job.
 */
package app.chat2

import android.os.ParcelFileDescriptor
import java.io.Closeable
import kotlinx.coroutines.launch

/**
 * An anonymous in-memory file (memfd) that a recorder writes and a player reads, so that no
 * recording touches the disk. AudioPlayer, AudioRecorder and the round-video recorder hold one; [fd] is the holder's own descriptor.
 */
class MemfdFile(val fd: ParcelFileDescriptor) : Closeable {
    /** A descriptor of the file for a recorder or a player: a duplicate, which shares the content. */
    fun openDescriptor(): ParcelFileDescriptor = fd.dup()

    /** The file's bytes, from its start. */
    fun readBytes(): ByteArray = ParcelFileDescriptor.AutoCloseInputStream(fd.dup()).use { input ->
        input.channel.position(0)
        // Duplicates share one file offset, so the read first seeks to 0 whatever earlier writes
        // left behind, and use closes this duplicate afterwards.
        input.readBytes()
    }

    /**
     * Only the holder's descriptor is closed; duplicates already handed out stay open until their
     * users close them.
     */
    override fun close() = fd.close()
}

/** The round-video recorder's callbacks for its finished video and its error message. */
typealias ResultCallback<T> = (T) -> Unit

/**
 * Handles a CameraX event of a round-video recording: a status counts its time; once finalized,
 * its output descriptor closes and the video is read and handed on (FinalizeRoundVideoJob), unless
 * it was cancelled or failed (a reached size or length limit still leaves a usable video).
 */
fun handleVideoRecordEvent(controller: VideoRecordingController, event: androidx.camera.video.VideoRecordEvent) {
    // Events other than Finalize only update the time: 3_250_000_000 ns gives 3250 ms.
    if (event !is androidx.camera.video.VideoRecordEvent.Finalize) {
        controller.timeRecorded.longValue = event.recordingStats.recordedDurationNanos / 1_000_000L
        return
    }
    // The output descriptor is closed even if closing throws, and every recording field is cleared
    // before the outcome is decided.
    runCatching { controller.outputDescriptor?.close() }
    controller.outputDescriptor = null
    val output = controller.outputFile
    controller.outputFile = null
    controller.activeRecording = null
    // Only error codes 0, 2 and 9 keep the recording; any other code discards it.
    val usable = event.error == 0 || event.error == 2 || event.error == 9
    // A cancelled, unusable or missing output closes the file and returns to IDLE, and only a
    // non-cancelled failure reports an error.
    if (controller.cancelRequested || !usable || output == null) {
        runCatching { output?.close() }
        controller.resetFlags()
        controller.setState(RecordingState.IDLE)
        if (!controller.cancelRequested) controller.reportError("Das runde Video konnte nicht aufgenommen werden.")
        return
    }
    // Finalizing runs in the controller's scope, outside this event callback, and receives the
    // file's ownership.
    controller.scope.launch { FinalizeRoundVideoJob(controller, output).run() }
}
