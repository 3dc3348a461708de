/*
 * Sets ImageDecoder to produce an immutable software bitmap. When the image's longer side exceeds
 * maxSize, it also sets a target size that keeps the aspect ratio.
 */
package app.chat2

import android.graphics.ImageDecoder
import kotlin.math.max

/** Decodes into an immutable software bitmap whose longer side is at most [maxSize]. */
internal class DownscaleDecoderListener(
  private val maxSize: Int,
) : ImageDecoder.OnHeaderDecodedListener {
  override fun onHeaderDecoded(
    decoder: ImageDecoder,
    info: ImageDecoder.ImageInfo,
    source: ImageDecoder.Source,
  ) {
    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    decoder.setMutableRequired(false)
    val width = info.size.width.coerceAtLeast(1)
    val height = info.size.height.coerceAtLeast(1)
    val longest = max(width, height)
    if (longest > maxSize) {
      // For example, a 4000 by 3000 image with maxSize 1024 gives ratio 0.256 and a target of 1024
      // by 768. Zero sizes were already raised to 1 above.
      val ratio = maxSize.toFloat() / longest.toFloat()
      decoder.setTargetSize(
          (width * ratio).toInt().coerceAtLeast(1),
          (height * ratio).toInt().coerceAtLeast(1),
        )
    }
  }

}
