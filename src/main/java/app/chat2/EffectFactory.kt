/*
 * Shows a camera preview with a QR scanner in Compose, and ties a video to a TextureView surface.
 * QrScanner remembers one PreviewView and one scanned flag, embeds the view, and runs
 * EffectFactory as a disposable effect keyed on the lifecycle owner and the view. EffectFactory
 * creates the ML Kit scanner and queues CameraBindTask on the camera provider future. On disposal
 * it sets the shared cancel flag, closes the scanner and unbinds the camera. VideoSurfaceEffect
 * shares player, surface, codec and extractor refs between a surface listener, a direct start and
 * PlaybackDisposable.
 */
package app.chat2

import android.content.Context
import android.view.TextureView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.pairing.ScanResult
import app.pairing.VideoPayload
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The back camera's preview, scanning for QR codes. The first code's text goes to [onScanned]
 * once, with a [ScanResult] whose resume() lets the scanner hand on the next one.
 */
@Composable
fun QrScanner(onScanned: (ScanResult, String?) -> Unit, modifier: Modifier = Modifier) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  val view = remember(context) { PreviewView(context) }
  // This flag survives recomposition. It is shared by the analyzer and by result, whose resume()
  // sets it back to false.
  val scanned = remember { AtomicBoolean(false) }
  val result = remember { object : ScanResult { override fun resume() = scanned.set(false) } }
  // The effect keeps calling the newest onScanned, without restarting, when the caller passes a
  // new lambda.
  val currentOnScanned by rememberUpdatedState(onScanned)
  AndroidView(factory = FixedValueFunction(view), modifier = modifier)
  // The effect restarts only when the lifecycle owner or the view changes. A new EffectFactory
  // instance on recomposition does not restart it.
  DisposableEffect(lifecycleOwner, view, EffectFactory(context, lifecycleOwner, view, scanned) { text -> currentOnScanned(result, text) })
}

/** Starts a QR code scanner on the back camera and releases it when the effect leaves. */
private class EffectFactory(
  private val context: Context,
  private val lifecycleOwner: LifecycleOwner,
  private val view: PreviewView,
  private val scanned: AtomicBoolean,
  private val onResult: (String?) -> Unit,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

  override fun invoke(disposeScope: DisposableEffectScope): DisposableEffectResult {
    val scanner =
      BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build(),
      )
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // The main executor runs both the bind task and the image analyzer.
    val mainExecutor = context.mainExecutor
    val analyzing = AtomicBoolean(false)
    // Set by onDispose and read by CameraBindTask, so a bind still queued at disposal does
    // nothing.
    val cancelled = Ref.BooleanRef()
    cameraProviderFuture.addListener(
      CameraBindTask(
        cancelled,
        cameraProviderFuture,
        mainExecutor,
        lifecycleOwner,
        view,
        analyzing,
        scanner,
        scanned,
        onResult,
      ),
      mainExecutor,
    )
    return disposeScope.onDispose {
      cancelled.element = true
      scanner.close()
      // Calling get() on a future that is not done would block, so unbinding is skipped when no
      // provider has arrived yet. In that case the cancel flag stops the later bind.
      if (cameraProviderFuture.isDone) {
        cameraProviderFuture.get().unbindAll()
      }
    }
  }

}

/** Hooks the video up to the texture view's surface as soon as that surface is available. */
private class VideoSurfaceEffect(
  private val textureViewState: MutableState<TextureView?>,
  private val video: VideoPayload,
  private val playingState: MutableState<Boolean>,
  private val errorState: MutableState<String?>,
  private val positionState: MutableFloatState,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

  override fun invoke(disposeScope: DisposableEffectScope): DisposableEffectResult {
    val textureView = textureViewState.value
    val playerRef = Ref.ObjectRef<Any?>()
    val surfaceRef = Ref.ObjectRef<Any?>()
    val codecRef = Ref.ObjectRef<Any?>()
    val extractorRef = Ref.ObjectRef<Any?>()
    val listener =
      VideoSurfaceListener(
        codecRef,
        video,
        extractorRef,
        surfaceRef,
        playerRef,
        disposeScope,
        playingState,
        errorState,
        positionState,
      )
    // The listener is set in every case, so a surface created later still reaches it. A surface
    // that already exists is started directly below, because a newly set listener is not told
    // about it.
    if (textureView != null) {
      textureView.surfaceTextureListener = listener
    }
    if (textureView != null && textureView.isAvailable) {
      val surfaceTexture = textureView.surfaceTexture
      if (surfaceTexture != null) {
        startVideoPlayback(
          codecRef,
          video,
          extractorRef,
          surfaceRef,
          playerRef,
          playingState,
          errorState,
          positionState,
          surfaceTexture,
        )
      }
    }
    // PlaybackDisposable receives the same refs that the listener and the direct start fill in.
    return PlaybackDisposable(
      textureView,
      disposeScope,
      playerRef,
      surfaceRef,
      extractorRef,
      codecRef,
      playingState,
      0,
    )
  }

}
