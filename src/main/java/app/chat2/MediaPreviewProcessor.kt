/*
 * Turns raw photo and video bytes into what messages and previews need. Photos are decoded,
 * bounded in size and, for sending, recompressed as JPEG on the Default dispatcher. Videos give
 * their dimensions, length and a JPEG of the first frame through MediaMetadataRetriever reading
 * directly from the array. The photo paths zero the caller's array in finally, so it must not be
 * used after the call.
 */
package app.chat2

import android.graphics.Bitmap
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import app.pairing.VideoPayload
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pairing.PhotoToSend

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
        // The outer try wipes imageBytes even when decoding throws or the coroutine is cancelled.
        try {
            val bitmap = decodePhoto(imageBytes, maxDimension)
            return withContext(Dispatchers.Default) {
                try {
                    // Compression happens on the Default dispatcher at the fixed quality of 90.
                    val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                    // The size reported is that of the scaled bitmap, not of the original image.
                    PhotoToSend(jpeg.toByteArray(), bitmap.width, bitmap.height)
                } finally {
                    // The bitmap is recycled once its JPEG exists, so it must not escape this
                    // block.
                    bitmap.recycle()
                }
            }
        } finally {
            // Zeroing happens after the JPEG is built, so the encoded copy survives while the
            // source bytes do not.
            imageBytes.fill(0)
        }
    }

    /** A stored picture's bitmap for BitmapLoader, as [decodePhoto] makes it; the given bytes are wiped afterwards, as [processPhoto] does. */
    suspend fun decodeStoredPhoto(bytes: ByteArray, maxSize: Int): Bitmap =
        try {
            // If decoding fails, the bytes are still wiped before the exception propagates.
            decodePhoto(bytes, maxSize)
        } finally {
            bytes.fill(0)
        }

    /**
     * A recorded video (MPEG-4 [bytes]) with what its message needs: its size and length, and its
     * first frame as a JPEG. ByteDecodeJob runs it and wipes the bytes when it fails.
     */
    @JvmStatic
    fun extractVideoPreview(bytes: ByteArray): VideoPayload {
        // The retriever holds native resources, so the finally below releases it on every path.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(BytesDataSource(bytes))
            // A missing key throws IllegalArgumentException through requireNotNull, and a
            // non-numeric value throws NumberFormatException.
            val width = requireNotNull(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)).toInt()
            val height = requireNotNull(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)).toInt()
            // METADATA_KEY_DURATION is in milliseconds.
            val duration = requireNotNull(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).toLong()
            // The time is in microseconds, so 0 asks for a frame at the very start, and a null
            // frame fails with the message that the video has no picture.
            val frame = requireNotNull(retriever.getFrameAtTime(0)) { "Das Video hat kein Bild." }
            val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
            return VideoPayload(bytes, width, height, duration, jpeg, frame.width, frame.height)
        } finally {
            retriever.release()
        }
    }

    /** [bytes] as the media source that MediaMetadataRetriever reads. */
    private class BytesDataSource(private val bytes: ByteArray) : MediaDataSource() {
        override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
            // -1 tells the retriever that the position is past the end of the data.
            if (position >= bytes.size) return -1
            // The read is clipped to what remains: for 100 bytes, position 90 and size 64, the
            // count is 10.
            val count = minOf(size.toLong(), bytes.size - position).toInt()
            // position is below bytes.size here, so toInt cannot overflow.
            System.arraycopy(bytes, position.toInt(), buffer, offset, count)
            return count
        }

        /**
         * The reported size is exact, so the retriever can seek anywhere within the array.
         */
        override fun getSize(): Long = bytes.size.toLong()

        /**
         * Nothing is released because the array stays with the caller.
         */
        override fun close() {}
    }

    /**
     * Shared by the photo and the video-frame JPEGs.
     */
    private const val JPEG_QUALITY = 90
}
