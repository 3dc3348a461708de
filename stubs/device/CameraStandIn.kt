/*
 * Stand-in for the device's camera, which Robolectric lacks: Robolectric shadows (named in
 * robolectric.properties, whose instrumentedPackages let them reach CameraX) of the provider
 * behind ProcessCameraProvider, of ImageAnalysis and of ImageCapture. ProcessCameraProvider.getInstance
 * completes at once, bindToLifecycle binds the use cases to one camera that is always there, and
 * unbindAll unbinds them. frame() hands each bound analyzer one frame of what the camera sees,
 * YUV_420_888 unless a run gives another format: a QR code that zxing draws of the text a run
 * gives show(), or a blank wall. Like ImageAnalysis, the camera sends an analyzer no new frame while it still holds the last one.
 * A UseCaseGroup binds as its use cases do. ImageCapture.takePicture hands its callback, through its executor, a JPEG of what the camera
 * sees (640 x 480, grey, not rotated).
 */
package stubs.device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

@Implements(className = "androidx.camera.lifecycle.LifecycleCameraProviderImpl")
class CameraStandIn {
    @Implementation(methodName = "initAsync\$camera_lifecycle")
    protected fun initAsync(context: Context, config: CameraXConfig?): ListenableFuture<Void> = Futures.immediateFuture(null)

    @Implementation
    protected fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        bound += useCases
        return camera
    }

    @Implementation
    protected fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, group: UseCaseGroup): Camera {
        bound += group.useCases
        return camera
    }

    @Implementation
    protected fun unbindAll() {
        bound.clear()
    }

    companion object {
        private const val WIDTH = 640
        private const val HEIGHT = 480
        private val bound = mutableListOf<UseCase>()
        private var scene: String? = null

        private val camera = object : Camera {
            // Each getter throws, where a CameraX Camera always gives its control, info and
            // config.
            override fun getCameraControl(): CameraControl = error("the camera stand-in has no controls")
            override fun getCameraInfo(): CameraInfo = error("the camera stand-in has no camera info")
            override fun getExtendedConfig(): CameraConfig = error("the camera stand-in has no extended config")
        }

        /** From now on the camera sees a QR code of [text], or a blank wall for null. */
        @JvmStatic
        fun show(text: String?) {
            scene = text
        }

        /** Hands each bound analyzer that holds no frame one frame of the scene, in [format], through its executor. */
        @JvmStatic
        fun frame(format: Int = ImageFormat.YUV_420_888) {
            val analyses = bound.filterIsInstance<ImageAnalysis>().map { Shadow.extract<ImageAnalysisStandIn>(it) }
            check(analyses.any { it.analyzer != null }) { "no analyzer is bound to the camera" }
            for (analysis in analyses) {
                val analyzer = analysis.analyzer ?: continue
                // Frames the analyzer can't take are dropped, not queued, whatever backpressure
                // strategy the ImageAnalysis sets.
                if (analysis.held?.closed == false) continue
                val frame = Frame(luma(scene), format)
                analysis.held = frame
                analysis.executor!!.execute { analyzer.analyze(frame) }
            }
        }

        /** A new device: nothing bound, nothing in view. */
        @JvmStatic
        fun reset() {
            bound.clear()
            scene = null
        }

        /** A JPEG of the scene, in grey. */
        internal fun jpeg(): ByteArray {
            val luma = luma(scene)
            val colors = IntArray(WIDTH * HEIGHT) { (luma[it].toInt() and 0xFF).let { y -> (0xFF shl 24) or (y shl 16) or (y shl 8) or y } }
            val picture = Bitmap.createBitmap(colors, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
            return ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }

        private fun luma(text: String?): ByteArray {
            val wall = ByteArray(WIDTH * HEIGHT) { 0xC0.toByte() }
            if (text == null) return wall
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, WIDTH, HEIGHT)
            for (y in 0 until HEIGHT) for (x in 0 until WIDTH) wall[y * WIDTH + x] = if (code[x, y]) 0 else 0xFF.toByte()
            return wall
        }
    }

    /** A frame (YUV_420_888 unless a run asks for another format): the scene in its Y plane, neutral U and V planes. */
    internal class Frame(luma: ByteArray, private val format: Int) : ImageProxy {
        var closed = false
        private val image = FrameImage(luma, format)
        private var cropRect = Rect(0, 0, WIDTH, HEIGHT)
        /**
         * Timestamp and rotation are always 0, where a CameraX frame carries its sensor timestamp
         * and the rotation that makes it upright.
         */
        private val info = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }

        /**
         * Only marks the frame; its planes stay readable, where a closed camera image throws
         * IllegalStateException on access.
         */
        override fun close() {
            closed = true
        }

        override fun getCropRect() = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, WIDTH, HEIGHT)
        }

        override fun getFormat() = format
        override fun getHeight() = HEIGHT
        override fun getWidth() = WIDTH
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*image.framePlanes)
        override fun getImageInfo() = info
        override fun getImage(): Image = image
    }

    /** A JPEG photo in one plane, as ImageCapture hands it. */
    internal class Photo(private val jpeg: ByteArray) : ImageProxy {
        private var cropRect = Rect(0, 0, WIDTH, HEIGHT)
        private val plane = FramePlane(jpeg, jpeg.size)
        private val info = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }

        override fun close() {}
        override fun getCropRect() = cropRect
        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, WIDTH, HEIGHT)
        }

        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = HEIGHT
        override fun getWidth() = WIDTH
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
        override fun getImageInfo() = info
        override fun getImage(): Image? = null
    }

    private class FrameImage(luma: ByteArray, private val format: Int) : Image() {
        val framePlanes = arrayOf(
            FramePlane(luma, WIDTH),
            FramePlane(ByteArray(WIDTH * HEIGHT / 4) { 0x80.toByte() }, WIDTH / 2),
            FramePlane(ByteArray(WIDTH * HEIGHT / 4) { 0x80.toByte() }, WIDTH / 2),
        )

        override fun getFormat() = format
        override fun getWidth() = WIDTH
        override fun getHeight() = HEIGHT
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Image.Plane> = arrayOf(*framePlanes)
        override fun close() {}
    }

    private class FramePlane(private val bytes: ByteArray, private val rowStride: Int) : Image.Plane(), ImageProxy.PlaneProxy {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        /**
         * A new heap buffer at position 0 on each call, where a camera plane's buffer is direct
         * and has no backing array.
         */
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
    }
}

/** The analyzer and executor an app sets on an ImageAnalysis, and the frame the analyzer holds. */
@Implements(ImageAnalysis::class)
class ImageAnalysisStandIn {
    internal var executor: Executor? = null
    internal var analyzer: ImageAnalysis.Analyzer? = null
    internal var held: CameraStandIn.Frame? = null

    @Implementation
    protected fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }
}

/** A photo the camera takes: what it sees, handed to the callback through its executor. */
@Implements(ImageCapture::class)
class ImageCaptureStandIn {
    @Implementation
    protected fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        // Succeeds whether or not the ImageCapture is bound, where CameraX reports onError for an
        // unbound one.
        val photo = CameraStandIn.Photo(CameraStandIn.jpeg())
        executor.execute { callback.onCaptureSuccess(photo) }
    }
}
