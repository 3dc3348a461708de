/*
 * Binds the back camera for QR scanning once the camera provider future completes, and holds off
 * binding until the preview view has been laid out. CameraBindTask runs as the future's listener.
 * It checks a shared cancel flag, then builds a preview and an analysis use case feeding
 * QrCodeAnalyzer, and binds both to the lifecycle. PreviewLayoutTask either calls bindCamera at
 * once, when the view has settled bounds, or registers a layout listener that carries the same
 * states and cancel flag.
 */
package app.chat2

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/** Binds the preview and a barcode analyzer to the lifecycle once the camera provider is ready. */
internal class CameraBindTask(
  private val cancelledRef: Ref.BooleanRef,
  private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
  private val executor: Executor,
  private val lifecycleOwner: LifecycleOwner,
  private val view: PreviewView,
  private val analyzing: AtomicBoolean,
  private val scanner: BarcodeScanner,
  private val scanned: AtomicBoolean,
  private val onResult: (String?) -> Unit,
) : Runnable {
  override fun run() {
    // The owner sets this flag on dispose, and a task that runs after that must not bind the
    // camera again.
    if (!cancelledRef.element) {
      runCatching {
        // This task runs as a listener of this future, so it only runs after completion and get()
        // returns without waiting.
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(view.surfaceProvider)
        // While the analyzer is busy, older frames are dropped, so it gets the newest frame
        // instead of a backlog.
        val imageAnalysis =
          ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis.setAnalyzer(executor, QrCodeAnalyzer(analyzing, scanner, scanned, onResult))
        // Use cases bound earlier are cleared first, so binding the back camera again does not
        // clash with them.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
              lifecycleOwner,
              CameraSelector.DEFAULT_BACK_CAMERA,
              preview,
              imageAnalysis,
            )
      }
    }
  }

}

/** Binds the camera once the preview view has real bounds. */
private class PreviewLayoutTask(
  private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
  private val disposeScope: DisposableEffectScope,
  private val cameraState: MutableState<Camera?>,
  private val imageCaptureState: MutableState<ImageCapture?>,
  private val torchState: MutableState<Boolean>,
  private val zoomState: MutableState<Float>,
  private val lifecycleOwner: LifecycleOwner,
  private val view: PreviewView,
  private val cancelledRef: Ref.BooleanRef,
) : Runnable {
  override fun run() {
    // Binding needs real bounds. A view that is not laid out yet, or that has a layout pending,
    // waits for the next layout change instead.
    if (view.isLaidOut && !view.isLayoutRequested) {
      bindCamera(
        cancelledRef,
        cameraProviderFuture,
        view,
        lifecycleOwner,
        cameraState,
        imageCaptureState,
        torchState,
        zoomState,
      )
    } else {
      view.addOnLayoutChangeListener(
        PreviewLayoutListener(
          cameraProviderFuture,
          disposeScope,
          cameraState,
          imageCaptureState,
          torchState,
          zoomState,
          lifecycleOwner,
          view,
          cancelledRef,
        ),
      )
    }
  }

}
