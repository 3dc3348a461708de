/*
 * Decodes a photo from an in-memory byte array, capped at maxSize, as a suspend lambda over a
 * CoroutineScope; the scope argument is not used.
 */
package app.chat2

import android.graphics.ImageDecoder
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer

class ImageDecodeCoroutine(
    val bytes: ByteArray,
    val maxSize: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return MediaPreviewProcessor.decodePhoto(
            source = ImageDecoder.createSource(ByteBuffer.wrap(bytes)),
            maxDimension = maxSize,
        )
    }
}
