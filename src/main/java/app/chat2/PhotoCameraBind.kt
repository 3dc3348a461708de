/*
 * Binds the chat camera into Camera- and ImageCapture-typed states by calling the Any?-state
 * bindCamera with the back lens and then copying its results over. Once a camera is bound, the
 * torch state is set off and the zoom state is set to the camera's current ratio.
 * PreviewLayoutListener runs this binding once, posted after the view's first layout change.
 */
package app.chat2

import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

// CameraBindTask.kt's PreviewLayoutTask (which nothing starts) names the chat camera's binding in
// this form: the back camera, its torch off and its zoom as it is.

/** Binds the chat camera's preview and photo capture, keeping the camera and capture in their states. */
internal fun bindCamera(
    cancelledRef: Ref.BooleanRef,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    view: PreviewView,
    lifecycleOwner: LifecycleOwner,
    cameraState: MutableState<Camera?>,
    imageCaptureState: MutableState<ImageCapture?>,
    torchState: MutableState<Boolean>,
    zoomState: MutableState<Float>,
) {
    // Temporary holders receive the untyped results. The preview holder and the empty error
    // callback are discarded, so a failed bind reports nothing here.
    val capture = mutableStateOf<Any?>(null)
    val camera = mutableStateOf<Any?>(null)
    bindCamera(cancelledRef, cameraProviderFuture, view, lifecycleOwner, mutableIntStateOf(CameraSelector.LENS_FACING_BACK), mutableStateOf(null), capture, camera) {}
    // A null camera, whether from a set cancel ref or a failed bind, returns before any target
    // state is written.
    val bound = camera.value as Camera? ?: return
    cameraState.value = bound
    imageCaptureState.value = capture.value as ImageCapture?
    torchState.value = false
    // When the camera's zoom state has no value yet, the zoom falls back to 1f.
    zoomState.value = bound.cameraInfo.zoomState.value?.zoomRatio ?: 1f
}

/** Binds the chat camera once the preview view has its final bounds. */
internal class PreviewLayoutListener(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val disposeScope: DisposableEffectScope,
    private val cameraState: MutableState<Camera?>,
    private val imageCaptureState: MutableState<ImageCapture?>,
    private val torchState: MutableState<Boolean>,
    private val zoomState: MutableState<Float>,
    private val lifecycleOwner: LifecycleOwner,
    private val view: PreviewView,
    private val cancelledRef: Ref.BooleanRef,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener removes itself first, so the bind is posted once, for the first layout
        // change only.
        v.removeOnLayoutChangeListener(this)
        v.post {
            bindCamera(cancelledRef, cameraProviderFuture, view, lifecycleOwner, cameraState, imageCaptureState, torchState, zoomState)
        }
    }
}
