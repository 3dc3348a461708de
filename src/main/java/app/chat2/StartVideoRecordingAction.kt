/*
 * Acts as a toggle callback. While a recording runs, it marks the screen paused and closes the
 * recording. Otherwise it checks permissions, creates an anonymous memory file, and starts a
 * CameraX recording into a descriptor of that file. Compose state holders and atomic flags shared
 * with RecordingEventHandler carry the recording, output file, descriptor and elapsed time from
 * this start step into the events that follow. If the start fails, these are cleared again.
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
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.pairing.VideoPayload
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** Closes the running video recording, or checks camera and microphone permissions and starts a new CameraX recording. */
internal class StartVideoRecordingAction(
    private val recordingState: MutableState<Recording?>,
    private val context: Context,
    private val onError: (String) -> Unit,
    private val starting: AtomicBoolean,
    private val stopping: AtomicBoolean,
    private val recorderState: MutableState<VideoCapture<Recorder>?>,
    private val outputState: MutableState<MemfdFile?>,
    private val descriptorState: MutableState<ParcelFileDescriptor?>,
    private val elapsedTime: MutableLongState,
    private val executor: Executor,
    private val stopRequested: AtomicBoolean,
    private val onFinished: () -> Unit,
    private val scope: CoroutineScope,
    private val pausedState: MutableState<Boolean>,
    private val savedVideo: MutableState<VideoPayload?>,
) : () -> Unit {
    override fun invoke() {
        if (recordingState.value != null) {
            pausedState.value = true
            // Closing a Recording stops it; the result arrives through RecordingEventHandler, not
            // through this method.
            recordingState.value?.close()
            return
        }
        val permissionsAreGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!permissionsAreGranted) {
            onError("Für Videos braucht Love Doves Zugriff auf Kamera und Mikrofon.")
            return
        }
        // Without a VideoCapture, nothing starts and no error is reported.
        val recorder = recorderState.value ?: return
        // MFD_CLOEXEC keeps the descriptor from passing into exec'd processes. MemfdFile gets a
        // duplicate, and the original is closed in finally whether or not construction succeeds.
        val memoryDescriptor = Os.memfd_create("lovedoves-media", OsConstants.MFD_CLOEXEC)
        val output = try {
            MemfdFile(ParcelFileDescriptor.dup(memoryDescriptor))
        } finally {
            Os.close(memoryDescriptor)
        }
        val descriptor = output.openDescriptor()
        // A clip is capped at 30000 ms and 20905952 bytes; CameraX finalizes the recording when
        // either limit is reached.
        val options = FileDescriptorOutputOptions.Builder(descriptor)
            .setDurationLimitMillis(30000L)
            .setFileSizeLimit(20905952L)
        val preparedOutput = options.build()
        // Flags, output, descriptor and a zero elapsed time are published before start, so the
        // handler's first event finds them in place.
        starting.set(false)
        stopping.set(false)
        outputState.value = output
        descriptorState.value = descriptor
        elapsedTime.longValue = 0L
        // start can throw. The handler is built with the same output and descriptor objects that
        // were just stored in state.
        runCatching {
            recordingState.value = recorder.output
                .prepareRecording(context, preparedOutput)
                .withAudioEnabled()
                .start(executor, RecordingEventHandler(output, starting, stopRequested, onError, stopping, onFinished, scope, elapsedTime, recordingState, descriptorState, descriptor, outputState, pausedState, savedVideo))
        }.onFailure {
            // References are cleared before the handles are closed, so the stored state never
            // points at a closed handle.
            descriptorState.value = null
            outputState.value = null
            descriptor.close()
            output.close()
            onError("Die Videoaufnahme konnte nicht gestartet werden.")
        }
    }

}
