/*
 * Loads stored photos by key through the controller's repository, decodes them into bitmaps kept
 * in a small LRU cache, and remembers one SafetyLevel verdict per key. resolveStatus checks stored
 * verdicts first; on a miss it gets a bitmap through loadBitmap (cache, then repository) and runs
 * the check on Dispatchers.Default. close shuts the detector, clears the maps and recycles every
 * cached bitmap.
 */
package app.chat2

import android.content.Context
import android.graphics.Bitmap
import app.pairing.PairingController
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader(
    context: Context,
    val controller: PairingController,
) : AutoCloseable {
    init {
        NudityDetector.NUDETECTOR_INPUT_SHAPE
    }

    private val detector = NudityDetector(context.applicationContext)
    @JvmField val verdicts = LinkedHashMap<String, SafetyLevel>()
    @JvmField val activeKeys = LinkedHashSet<String>()
    @JvmField val bitmapCache = BitmapLruCache(32768)

    suspend fun loadAndDecode(key: String): Any? {
        val bytes = controller.repository.load(key)
        return MediaPreviewProcessor.decodeStoredPhoto(bytes, 4 * 1024)
    }

    suspend fun resolveStatus(key: String): SafetyLevel {
        // The lookup runs under the verdicts lock, so repeat calls for a key skip decoding and
        // detection.
        synchronized(verdicts) { verdicts[key]?.let { return it } }
        val status = runCatching {
            val bitmap = loadBitmap(key)
            withContext(Dispatchers.Default) {
                BitmapSafetyCoroutine(detector, bitmap, null).invoke(this, null) as SafetyLevel
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException) {
                // Cancellation is rethrown so the coroutine still stops, instead of being stored
                // as UNAVAILABLE.
                throw throwable
            }
            // Any other failure (load, decode or check) becomes UNAVAILABLE, and that result is
            // stored too, so the key is not retried.
            SafetyLevel.UNAVAILABLE
        }
        // putIfAbsent keeps whichever verdict was stored first if two callers raced past the
        // lookup, though each caller still returns its own status.
        synchronized(verdicts) { verdicts.putIfAbsent(key, status) }
        return status
    }

    suspend fun loadBitmap(key: String): Bitmap? {
        // A recycled bitmap left in the cache counts as a miss and is decoded again.
        bitmapCache.get(key)?.takeIf { !it.isRecycled }?.let { return it }
        val bytes = controller.repository.loadResolved(key)
        val bitmap = MediaPreviewProcessor.decodeStoredPhoto(bytes, 1024)
        bitmapCache.put(key, bitmap)
        return bitmap
    }

    override fun close() {
        detector.close()
        synchronized(verdicts) { verdicts.clear() }
        synchronized(activeKeys) { activeKeys.clear() }
        // The snapshot is taken before evictAll so the removed bitmaps can still be recycled
        // afterwards.
        val values = bitmapCache.snapshot().values
        bitmapCache.evictAll()
        values.forEach { bitmap ->
            if (!bitmap.isRecycled) bitmap.recycle()
        }
    }
}
