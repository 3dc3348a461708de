package app.pairing

import com.ixvario.lovedoves.protocol.v1.EventDeletedV1
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the whole list while holding owner.mutex, so it never overlaps
 * LockedOperationCoroutine's sync, which takes the same mutex.
 */
internal class BatchSendCoroutine(
    private val owner: PairingController,
    val items: List<EventDeletedV1>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any failure, including one from the locked block, is discarded.
        runCatching {
            val mutex = owner.mutex
            mutex.lock(null)
            // Release the mutex on every exit, including when the batch send throws.
            try {
                owner.repository.sendBatch(items)
            } finally {
                mutex.unlock(null)
            }
        }
    }
}
