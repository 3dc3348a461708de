/*
 * Runs a send block for PairingController while holding its pending lock, so sends take turns.
 * Cancellation is rethrown. Any other failure becomes a message on stateView, using the fallback
 * text when the error has none.
 */
package app.pairing

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class LockedSendAction(
    private val controller: PairingController,
    private val block: suspend () -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // block runs only while pending is held, so two sends never overlap; busy is cleared
            // on every exit.
            controller.pending.withLock { block() }
        } catch (cancelled: CancellationException) {
            // A cancelled send stops the caller too; it is no error to show.
            throw cancelled
        } catch (error: Throwable) {
            controller.stateView.emit(error.message ?: "Etwas ist schiefgegangen.")
        } finally {
            controller.busy.emit(false)
        }
    }
}
