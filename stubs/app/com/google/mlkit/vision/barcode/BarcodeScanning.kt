/*
 * Stand-in for ML Kit's barcode scanner (com.google.mlkit:barcode-scanning): its detector is a
 * native library built for Android only. This one reads QR codes, the one format the app asks
 * for, with zxing core from the luminance (Y) plane of a YUV_420_888 camera frame. Only the
 * members the app calls; results come as play-services Tasks, whose listeners run on the main
 * thread, as ML Kit's do.
 */
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.Closeable

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = QrCodeScanner()
}

class BarcodeScannerOptions private constructor() {
    class Builder {
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder = this

        fun build() = BarcodeScannerOptions()
    }
}

interface BarcodeScanner : Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
}

private class QrCodeScanner : BarcodeScanner {
    @Volatile private var closed = false

    /**
     * Decodes on the calling thread into a finished task with at most one code; ML Kit detects in
     * the background and returns every code.
     */
    override fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
        val frame = image.mediaImage
        val luma = frame.planes[0]
        val bytes = ByteArray(luma.buffer.remaining()).also { luma.buffer.duplicate().get(it) }
        val source = PlanarYUVLuminanceSource(bytes, luma.rowStride, frame.height, 0, 0, frame.width, frame.height, false)
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        return try {
            // zxing's finder search misses a few codes that fill the frame squarely, as the camera
            // stand-in shows them (about 1 in 40 invitations): such a frame is read again as a
            // code alone.
            val text = try {
                QRCodeReader().decode(bitmap).text
            } catch (missed: ReaderException) {
                QRCodeReader().decode(bitmap, mapOf(DecodeHintType.PURE_BARCODE to true)).text
            }
            Tasks.forResult(listOf(Barcode(text)))
        } catch (noCode: ReaderException) {
            Tasks.forResult(emptyList())
        }
    }

    override fun close() {
        closed = true
    }
}
