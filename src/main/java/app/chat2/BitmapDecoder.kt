/*
 * Decodes an encoded image byte array into a bitmap through ImageDecoder on API 28 and later, with
 * DownscaleDecoderListener capping the longer side at maxSize.
 */
package app.chat2

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.ByteBuffer

private class BitmapDecoder(
  private val bytes: ByteArray,
  private val maxSize: Int,
) : Any() {
  @RequiresApi(Build.VERSION_CODES.P)
  fun decode(): Bitmap {
    // ByteBuffer.wrap does not copy, so the byte array must stay unchanged until decoding returns.
    return ImageDecoder.decodeBitmap(
          ImageDecoder.createSource(ByteBuffer.wrap(bytes)),
          DownscaleDecoderListener(maxSize),
        )
  }

}

/** [bytes] decoded into a bitmap whose longer side is at most [maxSize]. */
internal fun decodeByteArrayBitmap(bytes: ByteArray, maxSize: Int): Bitmap = BitmapDecoder(bytes, maxSize).decode()
