package app.chat2

import android.os.ParcelFileDescriptor
import java.io.Closeable

/**
 * An anonymous in-memory file (memfd) that a recorder writes and a player reads, so that no
 * recording touches the disk. Declared for AudioPlayer, AudioRecorder and the round-video recorder
 * (which call it VideoRecorder); the voice and video issue (13) brings its members.
 */
class MemfdFile(val fd: ParcelFileDescriptor) : Closeable {
    /** A descriptor of the file for a recorder or a player. */
    fun openDescriptor(): ParcelFileDescriptor = TODO("issue 13")

    /** The file's bytes. */
    fun readBytes(): ByteArray = TODO("issue 13")

    override fun close(): Unit = TODO("issue 13")
}

/** VideoRecordingController's and StartVideoRecordingAction's name for the in-memory file. */
typealias VideoRecorder = MemfdFile

/** The round-video recorder's callbacks for its finished video and its error message. */
typealias ResultCallback<T> = (T) -> Unit

/** Handles a CameraX event of a round-video recording. */
fun handleVideoRecordEvent(controller: VideoRecordingController, event: androidx.camera.video.VideoRecordEvent): Unit = TODO("issue 13")
