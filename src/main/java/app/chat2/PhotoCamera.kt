package app.chat2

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

/** CameraStarter's photo form, as DisposableEffectCallback names it. */
typealias CameraProviderListener = CameraStarter

/** The effect's result when no camera was asked for: it has nothing to undo. */
typealias DisposeAction = NoOpCallback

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
        cameraRef.element = true
        if (cameraProviderFuture.isDone) runCatching { cameraProviderFuture.get().unbindAll() }
        previewState.value = null
        captureState.value = null
        cameraState.value = null
    }
}

/** Runs a CameraStarter again after the next layout of its preview view. */
class CameraLayoutListener(private val starter: CameraStarter) : View.OnLayoutChangeListener {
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
        captureTarget: SelfieCaptureController,
        disposed: Ref.BooleanRef,
        providerHolder: Ref.ObjectRef<Any?>,
        previewHolder: Ref.ObjectRef<Any?>,
        captureHolder: Ref.ObjectRef<Any?>,
    ) : this(CameraStarter(onError, cameraProviderFuture, layoutState, lifecycleOwner, previewView, captureTarget, disposed, providerHolder, previewHolder, captureHolder))

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        // The layout is finished (and the view counts as laid out) only after its listeners ran.
        v.post(starter)
    }
}

/** The display's rotation as a use case's target rotation: one of Surface's ROTATION_ values. */
object DisplayRotation {
    /** A view without a display (detached) counts as not rotated. */
    fun toSurfaceRotation(rotation: Int?): Int = rotation ?: Surface.ROTATION_0

    @JvmStatic
    fun resolve(rotation: Int?): Int = toSurfaceRotation(rotation)
}

/**
 * The round video's recorder as CameraStarter's selfie mode names it: it gets the bound video
 * capture, then onCameraBound. The video messages issue brings it.
 */
class SelfieCaptureController {
    var videoCapture: VideoCapture<Recorder>? = null

    fun onCameraBound(): Unit = TODO("round videos")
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
    if (disposed.element) return
    runCatching {
        val provider = cameraProviderFuture.get()
        val rotation = DisplayRotation.toSurfaceRotation(previewView.display?.rotation)
        val preview = Preview.Builder().setTargetRotation(rotation).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val capture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .build()
        provider.unbindAll()
        val camera = provider.bindToLifecycle(
            lifecycleOwner,
            CameraSelector.Builder().requireLensFacing(lensFacing.intValue).build(),
            preview,
            capture,
        )
        previewState.value = preview
        captureState.value = capture
        cameraState.value = camera
    }.onFailure {
        onError("Die Kamera konnte nicht geöffnet werden.")
    }
}
