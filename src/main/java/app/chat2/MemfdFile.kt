package app.chat2

import android.os.ParcelFileDescriptor
import java.io.Closeable

/**
 * An anonymous in-memory file (memfd) that a recorder writes and a player reads, so that no
 * recording touches the disk. AudioPlayer, AudioRecorder and the round-video recorder (which calls
 * it VideoRecorder) hold one; [fd] is the holder's own descriptor.
 */
class MemfdFile(val fd: ParcelFileDescriptor) : Closeable {
    /** A descriptor of the file for a recorder or a player: a duplicate, which shares the content. */
    fun openDescriptor(): ParcelFileDescriptor = fd.dup()

    /** The file's bytes, from its start. */
    fun readBytes(): ByteArray = ParcelFileDescriptor.AutoCloseInputStream(fd.dup()).use { input ->
        input.channel.position(0)
        input.readBytes()
    }

    override fun close() = fd.close()
}

/** VideoRecordingController's and StartVideoRecordingAction's name for the in-memory file. */
typealias VideoRecorder = MemfdFile

/** The round-video recorder's callbacks for its finished video and its error message. */
typealias ResultCallback<T> = (T) -> Unit

/** Handles a CameraX event of a round-video recording. */
fun handleVideoRecordEvent(controller: VideoRecordingController, event: androidx.camera.video.VideoRecordEvent): Unit = TODO("issue 13")
