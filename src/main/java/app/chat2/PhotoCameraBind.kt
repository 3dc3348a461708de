package app.chat2

import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

// Declared for CameraBindTask.kt's PreviewLayoutTask (the chat camera); the photos issue brings
// them.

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
): Unit = TODO("photos")

/** Binds the chat camera once the preview view has its final bounds. */
internal class PreviewLayoutListener(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    disposeScope: DisposableEffectScope,
    cameraState: MutableState<Camera?>,
    imageCaptureState: MutableState<ImageCapture?>,
    torchState: MutableState<Boolean>,
    zoomState: MutableState<Float>,
    lifecycleOwner: LifecycleOwner,
    view: PreviewView,
    cancelledRef: Ref.BooleanRef,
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
    ): Unit = TODO("photos")
}
