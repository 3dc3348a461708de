/*
 * Runs one round-video recording through CameraX into an anonymous memory file. Callers set the
 * callbacks and startPending; start, or onCameraBound, then begins recording once a VideoCapture
 * is present. Recorder events go to handleVideoRecordEvent on the main executor. stopRecording,
 * stop and close take the recording down from the current state, and close also cancels scope.
 */
package app.chat2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import androidx.camera.video.FileDescriptorOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.pairing.VideoPayload
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** Owns one CameraX recording and delivers the finished VideoPayload once. */
class VideoRecordingController(
    private val context: Context,
) : Closeable {
    var videoCapture: VideoCapture<Recorder>? = null
    var activeRecording: Recording? = null
    var outputFile: MemfdFile? = null
    var outputDescriptor: ParcelFileDescriptor? = null
    /**
     * start runs only while this is true, and it clears the flag before launching.
     */
    var startPending = false
    /**
     * Remembers a stop asked for in STARTING; start applies it as soon as the recording exists.
     */
    var stopRequested = false
    var cancelRequested = false
    var onFinalized: ResultCallback<VideoPayload>? = null
    var onError: ResultCallback<String>? = null

    /** Reactive recording state for composables. */
    val stateFlow: MutableState<RecordingState> = mutableStateOf(RecordingState.IDLE)
    /** Elapsed recording time. */
    val timeRecorded = mutableLongStateOf(0L)

    /**
     * With a SupervisorJob, one failed child does not cancel the others; close cancels the whole
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mainExecutor = context.mainExecutor

    /** Once the camera is bound, the recording asked for starts. */
    fun onCameraBound() = start()

    fun start() {
        val capturedRecorder = videoCapture ?: return
        // Returns silently unless a start was requested and no recording exists, so repeated calls
        // do nothing.
        if (!startPending || activeRecording != null) return
        if (
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            // State and flags are reset before the error is reported, so the error callback sees
            // an idle controller.
            setState(RecordingState.IDLE)
            resetFlags()
            reportError("Für runde Videos braucht Love Doves Zugriff auf Kamera und Mikrofon.")
            return
        }
        // Same memory-file setup: MemfdFile gets a duplicate, and the original descriptor is
        // closed even if construction throws.
        val memoryDescriptor = Os.memfd_create("lovedoves-media", OsConstants.MFD_CLOEXEC)
        val output = try {
            MemfdFile(ParcelFileDescriptor.dup(memoryDescriptor))
        } finally {
            Os.close(memoryDescriptor)
        }
        val descriptor = output.openDescriptor()
        // Same caps as elsewhere: 30000 ms and 20905952 bytes, after which CameraX finalizes the
        // recording.
        val options = FileDescriptorOutputOptions.Builder(descriptor)
            .setDurationLimitMillis(30000L)
            .setFileSizeLimit(20905952L)
        val preparedOutput = options.build()
        outputFile = output
        outputDescriptor = descriptor
        startPending = false
        runCatching {
            activeRecording = capturedRecorder.output
                .prepareRecording(context, preparedOutput)
                .withAudioEnabled()
                .start(
                    mainExecutor,
                    { event -> handleVideoRecordEvent(this@VideoRecordingController, event) },
                )
            setState(RecordingState.RECORDING)
            // A stop recorded while starting takes effect now.
            if (stopRequested) stopRecording()
        }.onFailure {
            // releaseResources also resets the flags, so a failed start leaves no pending start
            // behind.
            releaseResources()
            setState(RecordingState.IDLE)
            reportError("Die runde Videoaufnahme konnte nicht gestartet werden.")
        }
    }

    fun stopRecording() {
        when (getState()) {
            // With no Recording to close yet, the stop is only recorded.
            RecordingState.STARTING -> stopRequested = true
            RecordingState.RECORDING, RecordingState.PAUSED -> {
                // FINALIZING is set before close. States not listed ignore the call, so a repeated
                // stop while finalizing does nothing.
                setState(RecordingState.FINALIZING)
                activeRecording?.close()
            }
            else -> Unit
        }
    }

    fun stop() {
        // Clearing both callbacks first means a recording closed here delivers nothing to the
        // caller. With no active recording, resources are released at once.
        cancelRequested = true
        startPending = false
        stopRequested = false
        onFinalized = null
        onError = null
        if (activeRecording != null) {
            setState(RecordingState.FINALIZING)
            activeRecording?.close()
        } else {
            releaseResources()
            setState(RecordingState.IDLE)
        }
    }

    fun resetFlags() {
        startPending = false
        stopRequested = false
        cancelRequested = false
        timeRecorded.longValue = 0L
    }

    fun reportError(message: String) {
        // The callback is read and both callbacks are cleared before invoking, so each error
        // reaches the caller at most once.
        val callback = onError
        onFinalized = null
        onError = null
        callback?.invoke(message)
    }

    fun releaseResources() {
        // Each close is wrapped, so a failing descriptor close still lets the memory file close;
        // the references are nulled either way.
        runCatching { outputDescriptor?.close() }
        outputDescriptor = null
        runCatching { outputFile?.close() }
        outputFile = null
        // The Recording reference is dropped here, not closed.
        activeRecording = null
        resetFlags()
    }

    fun setState(value: RecordingState) {
        stateFlow.value = value
    }

    fun getState(): RecordingState {
        return stateFlow.value
    }

    /**
     * After close, the scope is cancelled, so coroutines launched in it later are cancelled at
     * once.
     */
    override fun close() {
        stop()
        scope.cancel()
    }

    fun pause2() {
        // Only acts from RECORDING. The state becomes PAUSED even if no Recording is held.
        if (getState() != RecordingState.RECORDING) return
                activeRecording?.pause()
        setState(RecordingState.PAUSED)
    }

    fun resume2() {
        // Only acts from PAUSED. The state becomes RECORDING even if no Recording is held.
        if (getState() != RecordingState.PAUSED) return
                activeRecording?.resume()
        setState(RecordingState.RECORDING)
    }

}
