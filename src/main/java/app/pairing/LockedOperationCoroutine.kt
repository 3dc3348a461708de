package app.pairing

import kotlinx.coroutines.CoroutineScope

internal class LockedOperationCoroutine(
    private val owner: PairingController,
) {
    /**
     * Runs the sync only while holding owner.mutex, serialising it with batch sends.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutex = owner.mutex
        mutex.lock(null)
        // Release the mutex on every exit, including when the sync throws.
        try {
            owner.runSync(true)
        } finally {
            mutex.unlock(null)
        }
    }
}
