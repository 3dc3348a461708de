package app.chat2

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pairing.ItemMode as PhotoToSend

/** Decodes media bytes into preview bitmaps of a bounded size. */
object MediaPreviewProcessor {
    /** A photo's bitmap, its longer side at most [maxSize] (BitmapDecoder, off the main thread). */
    suspend fun decodePhoto(bytes: ByteArray, maxSize: Int): Bitmap =
        withContext(Dispatchers.Default) { decodeByteArrayBitmap(bytes, maxSize) }

    /**
     * The photo to send: [imageBytes] decoded, its longer side at most [maxDimension], as a JPEG
     * of its size. The given bytes are wiped afterwards, sent or not.
     */
    suspend fun processPhoto(imageBytes: ByteArray, maxDimension: Int): PhotoToSend {
        try {
            val bitmap = decodePhoto(imageBytes, maxDimension)
            return withContext(Dispatchers.Default) {
                try {
                    val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                    PhotoToSend(jpeg.toByteArray(), bitmap.width, bitmap.height)
                } finally {
                    bitmap.recycle()
                }
            }
        } finally {
            imageBytes.fill(0)
        }
    }

    suspend fun processVideo(bytes: ByteArray, maxSize: Int): Any? = TODO("video messages")

    private const val JPEG_QUALITY = 90
}
