/*
 * Stand-in for the device's video encoder behind CameraX's Recorder, which Robolectric lacks: a
 * shadow of androidx.camera.video.Recorder (named in robolectric.properties, whose
 * instrumentedPackages let it reach CameraX's video package). A started recording gets CameraX's
 * Start event, pause and resume theirs (the time paused not counted); once stopped, the recording's
 * output descriptor gets made-up video bytes, then the listener a Finalize event (CameraX makes its
 * events only in its own package, so this file sits there). The made-up video: "ftypLDVR", the
 * frame's width and height (320 x 320) and its length in milliseconds, then 10 bytes a millisecond;
 * VideoFrameStandIn reads it as MediaMetadataRetriever would a video.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.camera.video

import android.os.SystemClock
import java.io.FileOutputStream
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Recorder::class)
class VideoRecorderStandIn {
    private var pending: PendingRecording? = null
    private var recordedMillis = 0L
    private var startedAt = -1L
    private var nextId = 1L

    @Implementation
    protected fun start(pendingRecording: PendingRecording): Recording {
        pending = pendingRecording
        recordedMillis = 0L
        startedAt = SystemClock.uptimeMillis()
        val recording = Recording.from(pendingRecording, nextId++)
        send(VideoRecordEvent.start(pendingRecording.getOutputOptions(), stats()))
        return recording
    }

    @Implementation
    protected fun pause(recording: Recording) {
        val current = pending ?: return
        count()
        send(VideoRecordEvent.pause(current.getOutputOptions(), stats()))
    }

    @Implementation
    protected fun resume(recording: Recording) {
        val current = pending ?: return
        startedAt = SystemClock.uptimeMillis()
        send(VideoRecordEvent.resume(current.getOutputOptions(), stats()))
    }

    @Implementation
    protected fun stop(recording: Recording, error: Int, cause: Throwable?) {
        val current = pending ?: return
        pending = null
        count()
        val video = ByteBuffer.allocate(24 + (recordedMillis * 10).toInt())
            .put("ftypLDVR".toByteArray()).putInt(SIZE).putInt(SIZE).putLong(recordedMillis).array()
        // Only a FileDescriptorOutputOptions output is written; any other output options fail this
        // cast, while CameraX's Recorder also writes to a File or to MediaStore.
        val output = (current.getOutputOptions() as FileDescriptorOutputOptions).parcelFileDescriptor
        FileOutputStream(output.fileDescriptor).write(video)
        send(VideoRecordEvent.finalize(current.getOutputOptions(), stats(video.size.toLong()), OutputResults.of(android.net.Uri.EMPTY)), current)
    }

    private fun count() {
        if (startedAt >= 0) recordedMillis += SystemClock.uptimeMillis() - startedAt
        startedAt = -1L
    }

    private fun stats(bytes: Long = 0L) = RecordingStats.of(recordedMillis * 1_000_000L, bytes, AudioStats.of(AudioStats.AUDIO_STATE_ACTIVE, null, 0.0, 0L))

    private fun send(event: VideoRecordEvent, recording: PendingRecording? = pending) {
        val target = recording ?: return
        target.getListenerExecutor()!!.execute { target.getEventListener()!!.accept(event) }
    }

    private companion object {
        const val SIZE = 320
    }
}
