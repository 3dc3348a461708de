/*
 * Looks up the pairing stored under this phone's own mailbox id and hands it to the repository to
 * disconnect, suspending until that finishes.
 */
package app.pairing

internal class DisconnectContinuation(
    private val repository: PairingRepository,
    private val ownMailboxId: String,
) {
    suspend fun run() {
        // Throws IllegalArgumentException if no pairing exists for ownMailboxId, and nothing is
        // disconnected.
        val pairing = requireNotNull(repository.database.pairStateDao().pairing(ownMailboxId))
        repository.disconnectPairing(pairing)
    }
}
