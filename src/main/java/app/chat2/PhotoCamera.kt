/*
 * Shows the chat camera in Compose and binds CameraX preview, photo and video capture to the
 * lifecycle owner. PhotoCamera keeps every camera, photo and recording value in remembered
 * holders. It hands those holders to action objects (StartVideoRecordingAction,
 * VideoDiscardAction, RecorderControlAction, CacheEvictionTask, ResetAction) and to
 * DisposableEffectCallback. bindCamera fills the preview, capture and camera states, and
 * CameraDisposeAction unbinds everything and clears them. CameraLayoutListener delays a
 * CameraStarter until the preview view has been laid out. The screen shows, in priority order, a
 * saved video, the live preview when no photo is held, or the held photo.
 */
package app.chat2

import android.graphics.BitmapFactory
import android.os.ParcelFileDescriptor
import androidx.camera.video.Recording
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.asImageBitmap
import app.pairing.VideoPayload
import android.view.Surface
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Camera
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The chat's camera: the preview of the back camera and its shutter. The photo taken then shows
 * (composeRow) to be sent ([onSend] gets its JPEG and rotation in degrees), taken again or left;
 * [onClose] closes the camera, [onError] gets the message of a camera that could not be opened.
 * Its video button records a video message (StartVideoRecordingAction), which then shows to be
 * sent ([onSendVideo]) or discarded (VideoDiscardAction, as the close button while recording).
 */
@Composable
fun PhotoCamera(onSend: (ByteArray, Int) -> Unit, onSendVideo: (VideoPayload) -> Unit, onClose: () -> Unit, onError: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The PreviewView is rebuilt only when the context changes, so recompositions keep the same
    // view that the preview is bound to.
    val view = remember(context) { PreviewView(context) }
    val photo = remember { mutableStateOf<Any?>(null) }
    // photo, rotation and busy are typed Any? and cast where they are read. rotation starts at 0,
    // so the later cast to Int holds even before any photo is taken.
    val rotation = remember { mutableStateOf<Any?>(0) }
    val busy = remember { mutableStateOf<Any?>(false) }
    // sent is a plain AtomicBoolean, not state, so changing it does not recompose. Its value is
    // read only when the photo row is composed.
    val sent = remember { AtomicBoolean(false) }
    // The lens facing is read both by the video binding below and by the photo binding that
    // DisposableEffectCallback receives.
    val lensFacing = remember { mutableIntStateOf(CameraSelector.LENS_FACING_BACK) }
    val preview = remember { mutableStateOf<Any?>(null) }
    val capture = remember { mutableStateOf<Any?>(null) }
    val camera = remember { mutableStateOf<Any?>(null) }
    // Callbacks built once still reach the latest onError, because they read it through this
    // updated state.
    val currentOnError by rememberUpdatedState(onError)
    val recording = remember { mutableStateOf<Recording?>(null) }
    val videoCapture = remember { mutableStateOf<VideoCapture<Recorder>?>(null) }
    val output = remember { mutableStateOf<MemfdFile?>(null) }
    val descriptor = remember { mutableStateOf<ParcelFileDescriptor?>(null) }
    val elapsed = remember { mutableLongStateOf(0L) }
    val saving = remember { mutableStateOf(false) }
    val savedVideo = remember { mutableStateOf<VideoPayload?>(null) }
    val discarded = remember { AtomicBoolean(false) }
    val closing = remember { AtomicBoolean(false) }
    // left is set only in the dispose effect below and is handed to StartVideoRecordingAction.
    val left = remember { AtomicBoolean(false) }
    val scope = rememberCoroutineScope()
    // Both actions are rebuilt on every recomposition from the same remembered holders, so each
    // new instance is given the same state.
    val startVideo = StartVideoRecordingAction(
        recording, context, { message -> currentOnError(message) }, discarded, closing, videoCapture, output, descriptor,
        elapsed, ContextCompat.getMainExecutor(context), left, onClose, scope, saving, savedVideo,
    )
    val discard = VideoDiscardAction(discarded, closing, onClose, recording, output, savedVideo, descriptor, elapsed, 0)
    // The video capture joins the bound photo capture.
    LaunchedEffect(capture.value) {
        // When capture.value is null, whether before binding or after CameraDisposeAction clears
        // it, videoCapture becomes null and the video button is disabled. The provider future's
        // get waits until the provider is ready.
        videoCapture.value = capture.value?.let {
            VideoCapture.withOutput(Recorder.Builder().build()).also { video ->
                ProcessCameraProvider.getInstance(context).get().bindToLifecycle(
                    lifecycleOwner, CameraSelector.Builder().requireLensFacing(lensFacing.intValue).build(), video,
                )
            }
        }
    }
    // A recording still running when the camera goes is discarded.
    DisposableEffect(Unit) {
        // Both flags are set before recording.close(), so anything reading them after the close
        // already sees them set.
        onDispose {
            left.set(true)
            discarded.set(true)
            recording.value?.close()
        }
    }
    // While a photo is held the camera is let go; a discarded one brings the preview back.
    DisposableEffect(photo.value) {
        // Because this is keyed on photo.value, every change disposes the previous result and runs
        // DisposableEffectCallback again with the new value.
        DisposableEffectCallback(
            context, ContextCompat.getMainExecutor(context), photo, view, lifecycleOwner,
            lensFacing, preview, capture, camera,
        ) { message -> currentOnError(message) }.invoke(this) as DisposableEffectResult
    }
    // held is non-null only while a taken photo is waiting. The cast throws if photo holds
    // anything other than a ByteHolder.
    val held = photo.value as ByteHolder?
    val video = savedVideo.value
    // A saved video takes priority, even if a photo is also held.
    if (video != null) {
        // The thumbnail is decoded once per saved video, not on every recomposition.
        val frame = remember(video) { BitmapFactory.decodeByteArray(video.thumbnailBytes, 0, video.thumbnailBytes.size).asImageBitmap() }
        Column(modifier.fillMaxSize().background(Color.Black)) {
            Image(frame, contentDescription = "Aufgenommenes Video", modifier = Modifier.weight(1f).fillMaxWidth())
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                TextButton(onClick = discard) { Text("Verwerfen") }
                // Clearing savedVideo before calling onSendVideo returns the screen to the preview
                // branch on the next composition.
                Button(onClick = { savedVideo.value = null; onSendVideo(video) }) { Text("Senden") }
            }
        }
    } else if (held == null) {
        Box(modifier.fillMaxSize().background(Color.Black)) {
            AndroidView(factory = FixedValueFunction(view), modifier = Modifier.fillMaxSize())
            IconButton(onClick = discard, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
                Icon(Icons.Filled.Close, contentDescription = "Schließen", tint = Color.White)
            }
            // The shutter is enabled only when a capture is bound, busy is not true and no
            // recording is running. busy is Any?, so it is compared with true rather than negated.
            IconButton(
                onClick = RecorderControlAction(view, context, capture, preview, busy, sent, photo, rotation)::invoke,
                enabled = capture.value != null && busy.value != true && recording.value == null,
                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp).size(72.dp),
            ) {
                Icon(Icons.Filled.Camera, contentDescription = "Foto aufnehmen", tint = Color.White, modifier = Modifier.size(56.dp))
            }
            // The video button is disabled while saving. It stays enabled during a recording, when
            // its icon switches to Stop, so presses made while recording also go to startVideo.
            IconButton(
                onClick = startVideo,
                enabled = videoCapture.value != null && !saving.value,
                modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp).size(72.dp),
            ) {
                val live = recording.value != null
                Icon(
                    if (live) Icons.Filled.Stop else Icons.Filled.Videocam, tint = if (live) Color.Red else Color.White,
                    contentDescription = if (live) "Videoaufnahme beenden" else "Video aufnehmen", modifier = Modifier.size(48.dp),
                )
            }
            // elapsed is handed to both actions. Its value is shown only while a recording exists.
            if (recording.value != null) {
                Text(formatDuration(elapsed.longValue), color = Color.White, modifier = Modifier.align(Alignment.TopCenter).padding(16.dp))
            }
        }
    } else {
        // send casts its two Any? arguments to ByteArray and Int before calling onSend. Any other
        // types throw ClassCastException.
        val send: (Any?, Any?) -> Unit = { bytes, degrees -> onSend(bytes as ByteArray, degrees as Int) }
        // !sent.get() is read once per composition, and sent is not state, so a later change
        // appears only on the next recomposition. Both ResetActions clear the same photo holder:
        // the first with a no-op callback, the second with onClose.
        composeRow(
            held, rotation.value as Int, !sent.get(),
            CacheEvictionTask(sent, send, held, photo, rotation, 2)::invoke,
            ResetAction({}, photo, 2)::invoke,
            ResetAction(onClose, photo, 2)::invoke,
        )
    }
}

/**
 * Undoes DisposableEffectCallback: the starter still on its way binds nothing ([cameraRef]), the
 * bound use cases are let go and the states forget them.
 */
class CameraDisposeAction(
    private val cameraRef: Ref.BooleanRef,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val scope: DisposableEffectScope,
    private val previewState: MutableState<Any?>,
    private val captureState: MutableState<Any?>,
    private val cameraState: MutableState<Any?>,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        // bindCamera returns at once when its disposed ref is set. Setting the ref first keeps a
        // starter that is still pending from binding after this dispose.
        cameraRef.element = true
        // Unbinding happens only when the future is already done, so get never waits here.
        // runCatching absorbs a failed future or an unbind error.
        if (cameraProviderFuture.isDone) runCatching { cameraProviderFuture.get().unbindAll() }
        // Clearing captureState also drops videoCapture, through PhotoCamera's LaunchedEffect
        // keyed on the capture.
        previewState.value = null
        captureState.value = null
        cameraState.value = null
    }
}

/** Runs a CameraStarter again after the next layout of its preview view. */
class CameraLayoutListener(private val starter: CameraStarter) : View.OnLayoutChangeListener {
    /**
     * Both constructors only build the CameraStarter from their arguments. The listener itself
     * keeps nothing but the starter.
     */
    constructor(
        onError: (String) -> Unit,
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        layoutState: DisposableEffectScope,
        previewHolder: MutableState<Any?>,
        captureHolder: MutableState<Any?>,
        captureTarget: MutableState<Any?>,
        providerHolder: MutableIntState,
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        disposed: Ref.BooleanRef,
    ) : this(CameraStarter(onError, cameraProviderFuture, layoutState, previewHolder, captureHolder, captureTarget, providerHolder, lifecycleOwner, previewView, disposed))

    constructor(
        onError: (String) -> Unit,
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        layoutState: DisposableEffectScope,
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        captureTarget: VideoRecordingController,
        disposed: Ref.BooleanRef,
        providerHolder: Ref.ObjectRef<Any?>,
        previewHolder: Ref.ObjectRef<Any?>,
        captureHolder: Ref.ObjectRef<Any?>,
    ) : this(CameraStarter(onError, cameraProviderFuture, layoutState, lifecycleOwner, previewView, captureTarget, disposed, providerHolder, previewHolder, captureHolder))

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so the starter is posted once, for the first layout
        // change only, even if more layouts follow.
        v.removeOnLayoutChangeListener(this)
        // The layout is finished (and the view counts as laid out) only after its listeners ran.
        v.post(starter)
    }
}

/** The display's rotation as a use case's target rotation: one of Surface's ROTATION_ values. */
object DisplayRotation {
    /** A view without a display (detached) counts as not rotated. */
    fun toSurfaceRotation(rotation: Int?): Int = rotation ?: Surface.ROTATION_0

    /**
     * Gives the same result to Java callers as a static call. For example, null resolves to
     * Surface.ROTATION_0.
     */
    @JvmStatic
    fun resolve(rotation: Int?): Int = toSurfaceRotation(rotation)
}

/**
 * Binds the chat camera's preview (into [previewState]) and photo capture ([captureState]) to the
 * camera facing [lensFacing], kept in [cameraState], unless the effect has gone ([disposed]).
 * Failures go to [onError].
 */
internal fun bindCamera(
    disposed: Ref.BooleanRef,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    lensFacing: MutableIntState,
    previewState: MutableState<Any?>,
    captureState: MutableState<Any?>,
    cameraState: MutableState<Any?>,
    onError: (String) -> Unit,
) {
    // The disposed ref is checked once, before any binding work starts.
    if (disposed.element) return
    runCatching {
        val provider = cameraProviderFuture.get()
        // A detached view has a null display, so the target rotation becomes ROTATION_0.
        val rotation = DisplayRotation.toSurfaceRotation(previewView.display?.rotation)
        val preview = Preview.Builder().setTargetRotation(rotation).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        // Preview and capture share one target rotation, so the photo's orientation is computed on
        // the same basis as the preview's.
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .build()
        // Unbinding first makes a rebind, such as after a held photo is dropped, replace the
        // earlier binding instead of adding to it. It also removes the video capture bound by
        // PhotoCamera's LaunchedEffect.
        provider.unbindAll()
        val camera = provider.bindToLifecycle(
            lifecycleOwner,
            CameraSelector.Builder().requireLensFacing(lensFacing.intValue).build(),
            preview,
            capture,
        )
        // The states are written only after a successful bind. On failure they keep their old
        // values, and onError receives a fixed message rather than the exception's.
        previewState.value = preview
        captureState.value = capture
        cameraState.value = camera
    }.onFailure {
        onError("Die Kamera konnte nicht geöffnet werden.")
    }
}
