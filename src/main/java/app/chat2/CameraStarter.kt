/*
 * Starts front-camera preview and video capture from a Runnable, with two constructors that share
 * one run method. The constructor chosen sets mode, and mode decides how the untyped holder fields
 * are cast back: Ref.ObjectRef cells for mode 0, Compose MutableIntState and MutableState for mode
 * 1. In mode 0, run builds the Preview, the Recorder-backed VideoCapture and the UseCaseGroup
 * itself, then hands the capture to a VideoRecordingController; in mode 1 it delegates binding to
 * bindCamera. In either mode, if the preview view is not ready yet, a CameraLayoutListener is
 * registered with the same holders, so it writes into the same cells.
 */
package app.chat2

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Binds the camera once the preview view has been laid out, otherwise waits for the next layout pass.
class CameraStarter : Runnable {
    val mode: Int
    val previewView: PreviewView
    val disposed: Ref.BooleanRef
    val layoutState: DisposableEffectScope
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    val lifecycleOwner: LifecycleOwner
    /**
     * The four holder fields are typed Any? because their concrete type depends on the constructor
     * used; run casts them by mode, so a holder that does not match its mode would throw
     * ClassCastException.
     */
    val providerHolder: Any?
    val previewHolder: Any?
    val captureHolder: Any?
    val captureTarget: Any?
    val onError: (String) -> Unit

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
    ) {
        // Mode 1 marks the Compose-state variant, which the else branch of run handles.
        mode = 1
        this.previewView = previewView
        this.disposed = disposed
        this.layoutState = layoutState
        this.cameraProviderFuture = cameraProviderFuture
        this.lifecycleOwner = lifecycleOwner
        this.providerHolder = providerHolder
        this.previewHolder = previewHolder
        this.captureHolder = captureHolder
        this.captureTarget = captureTarget
        this.onError = onError
    }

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
    ) {
        // Mode 0 marks the Ref-cell variant, with a VideoRecordingController as captureTarget.
        mode = 0
        this.disposed = disposed
        this.previewView = previewView
        this.layoutState = layoutState
        this.providerHolder = providerHolder
        this.cameraProviderFuture = cameraProviderFuture
        this.previewHolder = previewHolder
        this.captureHolder = captureHolder
        this.captureTarget = captureTarget
        this.lifecycleOwner = lifecycleOwner
        this.onError = onError
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                // Once disposed is set, nothing happens: there is neither binding nor listener
                // registration.
                if (!disposed.element) {
                    val laidOut = previewView.isLaidOut
                    val providerRef = providerHolder as Ref.ObjectRef<Any?>
                    val previewRef = previewHolder as Ref.ObjectRef<Any?>
                    val captureRef = captureHolder as Ref.ObjectRef<Any?>
                    val controller = captureTarget as VideoRecordingController
                    // isLaidOut alone is not enough: a pending layout request means the size and
                    // viewport may still change, so binding waits for the next layout.
                    if (laidOut && !previewView.isLayoutRequested) {
                        if (!disposed.element) {
                            runCatching {
                                // get blocks until the provider future completes; any exception it
                                // throws is caught by runCatching and reported through onError.
                                providerRef.element = cameraProviderFuture.get()
                                val display = previewView.display
                                // previewView.display is null when the view is not attached, so in
                                // that case a null rotation is passed on.
                                val rotation = DisplayRotation.toSurfaceRotation(display?.rotation)
                                val previewBuilder = Preview.Builder()
                                previewBuilder.setTargetRotation(rotation)
                                val preview = previewBuilder.build()
                                preview.setSurfaceProvider(previewView.surfaceProvider)
                                previewRef.element = preview
                                val recorderBuilder = Recorder.Builder()
                                val quality = Quality.SD
                                // Requests SD; if the device lacks it, the strategy tries the
                                // nearest lower quality first and then a higher one.
                                recorderBuilder.setQualitySelector(QualitySelector.from(quality, FallbackStrategy.lowerQualityOrHigherThan(quality)))
                                val recorder = recorderBuilder.build()
                                val videoCaptureBuilder = VideoCapture.Builder(recorder)
                                val videoCapture = videoCaptureBuilder.build()
                                videoCapture.targetRotation = rotation
                                captureRef.element = videoCapture
                                val groupBuilder = UseCaseGroup.Builder()
                                groupBuilder.addUseCase(requireNotNull(previewRef.element) as UseCase)
                                groupBuilder.addUseCase(requireNotNull(captureRef.element) as UseCase)
                                // getViewPort can return null before the view has a size;
                                // requireNotNull then throws, which also ends in onError.
                                groupBuilder.setViewPort(requireNotNull(previewView.viewPort))
                                val useCaseGroup = groupBuilder.build()
                                // If the provider is null, binding is skipped, but the capture is
                                // still handed to the controller below.
                                val provider = providerRef.element as ProcessCameraProvider?
                                if (provider != null) {
                                    provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, useCaseGroup)
                                }
                                controller.videoCapture = requireNotNull(captureRef.element) as VideoCapture<Recorder>
                                // The controller is notified only after its videoCapture field is
                                // set, so it can use the capture at once.
                                controller.onCameraBound()
                            }.onFailure {
                                // Every failure in the block gives this one fixed message; holders
                                // assigned before the failure keep their new values.
                                onError("Die Selfie-Kamera konnte nicht geöffnet werden.")
                            }
                        }
                    } else {
                        // The listener gets the same Ref cells, so values it later stores are
                        // visible to whoever holds those refs.
                        previewView.addOnLayoutChangeListener(
                            CameraLayoutListener(
                                onError,
                                cameraProviderFuture,
                                layoutState,
                                lifecycleOwner,
                                previewView,
                                controller,
                                disposed,
                                providerRef,
                                previewRef,
                                captureRef,
                            ),
                        )
                    }
                }
            }

            else -> {
                // Unlike mode 0, this branch does not read disposed itself; it only passes it on
                // to bindCamera or the listener.
                val laidOut = previewView.isLaidOut
                val providerState = providerHolder as MutableIntState
                val previewState = previewHolder as MutableState<Any?>
                val captureState = captureHolder as MutableState<Any?>
                val targetState = captureTarget as MutableState<Any?>
                if (laidOut && !previewView.isLayoutRequested) {
                    bindCamera(
                        disposed,
                        cameraProviderFuture,
                        previewView,
                        lifecycleOwner,
                        providerState,
                        previewState,
                        captureState,
                        targetState,
                        onError,
                    )
                } else {
                    previewView.addOnLayoutChangeListener(
                        CameraLayoutListener(
                            onError,
                            cameraProviderFuture,
                            layoutState,
                            previewState,
                            captureState,
                            targetState,
                            providerState,
                            lifecycleOwner,
                            previewView,
                            disposed,
                        ),
                    )
                }
            }
        }
    }
}
