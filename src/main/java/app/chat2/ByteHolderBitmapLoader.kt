/*
 * Reads the holder's bytes and decodes them into a Bitmap of the requested size on the Default
 * dispatcher. It then stores the result in a Compose state, so readers of that state recompose.
 */
package app.chat2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ByteHolderBitmapLoader(
    private val holder: ByteHolder,
    private val size: Int,
    private val imageState: MutableState<Bitmap?>
) {
        suspend operator fun invoke(scope: CoroutineScope) {
            val bytes = holder.bytes
            val decoded = withContext(Dispatchers.Default) {
                decodeByteArrayBitmap(bytes, size)
            }
            // Runs after withContext returns, so the state is written back on the caller's context
            // rather than on the Default pool.
            imageState.value = decoded
        }
}
