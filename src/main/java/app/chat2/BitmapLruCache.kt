package app.chat2

import android.graphics.Bitmap
import android.util.LruCache

/** LRU cache for bitmaps; each entry counts its allocation size in kilobytes, at least 1. */
class BitmapLruCache(maxSizeKb: Int) : LruCache<String, Bitmap>(maxSizeKb) {
    /**
     * Sizes round down: 3000 bytes count as 2, and any bitmap under 1024 bytes counts as 1.
     */
    override fun sizeOf(key: String, value: Bitmap): Int =
        (value.allocationByteCount / 1024).coerceAtLeast(1)
}
