/*
 * Records mono AAC audio from the microphone into an anonymous in-memory file and returns its
 * bytes as an AudioPayload. startRecording sets the shared fields only after the recorder has
 * started. finishRecording stops the recorder and reads the file, while stopRecording and close
 * discard it. Both endings go through releaseResources, which zeroes the timing fields.
 */
package app.chat2

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import app.pairing.AudioPayload
import java.io.Closeable

class AudioRecorder(
    val context: Context,
) : Closeable {
    @JvmField var recorder: MediaRecorder? = null
    var pipe: MemfdFile? = null
    var descriptor: ParcelFileDescriptor? = null
    @JvmField var accumulatedMillis: Long = 0L
    @JvmField var startMillis: Long = 0L
    @JvmField var paused: Boolean = false

    fun startRecording() {
        // Starting again before finishRecording or stopRecording throws IllegalStateException.
        check(recorder == null)

        val sealableFd = Os.memfd_create(
            /* name = */ "lovedoves-media",
            /* flags = */ OsConstants.MFD_CLOEXEC,
        )
        // The MemfdFile keeps a duplicate descriptor, and the original is closed in finally
        // whether or not dup succeeded.
        val memfd = try {
            val duplicatedFd = ParcelFileDescriptor.dup(sealableFd)
            MemfdFile(fd = duplicatedFd)
        } finally {
            Os.close(/* fd = */ sealableFd)
        }

        val descriptor = memfd.openDescriptor()
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioChannels(1)
            recorder.setAudioEncodingBitRate(128_000)
            recorder.setAudioSamplingRate(44_100)
            recorder.setOutputFile(descriptor.fileDescriptor)
            // 20 MiB minus 32 bytes.
            recorder.setMaxFileSize(20_971_488L)
            recorder.prepare()
            recorder.start()
            this.pipe = memfd
            this.descriptor = descriptor
            this.recorder = recorder
            accumulatedMillis = 0L
            startMillis = SystemClock.elapsedRealtime()
            paused = false
        } catch (error: Throwable) {
            runCatching {
                recorder.release()
            }
            runCatching {
                descriptor.close()
            }
            runCatching {
                memfd.close()
            }
            throw error
        }
    }

    fun getElapsedMillis(): Long {
        val activeRecorder = recorder
        if (activeRecorder == null || paused) {
            return accumulatedMillis
        }
        // Example: accumulatedMillis 0, startMillis 10_000 and a clock reading of 12_500 give
        // 2_500 ms.
        return accumulatedMillis + (SystemClock.elapsedRealtime() - startMillis)
    }

    fun finishRecording(): AudioPayload {
        val activeRecorder = requireNotNull(recorder)
        val sealed = requireNotNull(pipe)
        // Read before stop and releaseResources, which zero the timing fields; a reading of 0 ms
        // becomes 1.
        val durationMillis = getElapsedMillis().coerceAtLeast(minimumValue = 1L)
        try {
            activeRecorder.stop()
        } catch (error: RuntimeException) {
            // Closes everything, the memory file included, before rethrowing.
            stopRecording()
            // MediaRecorder.stop() throws when no valid data was recorded.
            throw IllegalStateException("Die Aufnahme war zu kurz. Halte das Mikrofon etwas länger.", error)
        }
        releaseResources()
        return try {
            AudioPayload(
                durationMillis = durationMillis,
                bytes = sealed.readBytes(),
            )
        } finally {
            // The memory file is closed and cleared even when reading it fails.
            runCatching {
                sealed.close()
            }
            pipe = null
        }
    }

    /**
     * Stop failures are ignored; with nothing open it only resets the fields, so it can be called
     * repeatedly.
     */
    fun stopRecording() {
        runCatching {
            recorder?.stop()
        }
        releaseResources()
        runCatching {
            pipe?.close()
        }
        pipe = null
    }

    fun releaseResources() {
        runCatching {
            recorder?.release()
        }
        recorder = null
        runCatching {
            descriptor?.close()
        }
        descriptor = null
        accumulatedMillis = 0L
        startMillis = 0L
        paused = false
    }

    /**
     * Closing discards an unfinished recording.
     */
    override fun close() {
        stopRecording()
    }
}
