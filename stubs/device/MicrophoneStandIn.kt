/*
 * Stand-in for the device's microphone and audio encoder behind MediaRecorder, which Robolectric
 * lacks: its own MediaRecorder shadow takes every call but writes nothing. This one (named in
 * robolectric.properties) writes made-up AAC-in-MPEG-4 bytes where the recorder's output goes: on
 * stop, an "ftyp M4A" box and 16 bytes for each millisecond recorded (128 kbit/s), the time paused
 * not counted. As a MediaRecorder does, stop throws when not one AAC frame (23 ms) was recorded.
 */
package stubs.device

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.FileDescriptor
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class MicrophoneStandIn : ShadowMediaRecorder() {
    private var output: FileDescriptor? = null
    private var recordedMillis = 0L
    private var startedAt = -1L

    /**
     * Only a FileDescriptor output gets bytes; a path or File output gets nothing, unlike
     * MediaRecorder.
     */
    @Implementation
    override fun setOutputFile(fd: FileDescriptor) {
        super.setOutputFile(fd)
        output = fd
    }

    @Implementation
    override fun start() {
        super.start()
        recordedMillis = 0L
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun pause() {
        // Before start this does nothing, where MediaRecorder's pause throws
        // IllegalStateException.
        if (startedAt >= 0) recordedMillis += SystemClock.uptimeMillis() - startedAt
        startedAt = -1L
    }

    @Implementation
    protected fun resume() {
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        pause()
        if (recordedMillis < 23) throw RuntimeException("stop failed.")
        val header = byteArrayOf(0, 0, 0, 20) + "ftypM4A ".toByteArray() + ByteArray(4) + "M4A ".toByteArray()
        output?.let { FileOutputStream(it).write(header + ByteArray((recordedMillis * 16).toInt()) { index -> (index * 31).toByte() }) }
    }
}
