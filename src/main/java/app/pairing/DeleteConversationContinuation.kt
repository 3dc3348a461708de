package app.pairing

internal class DeleteConversationContinuation(
    private val repository: PairingRepository,
    private val objectId: String,
) {
    suspend fun run() {
        // Throws IllegalArgumentException if no pairing exists for objectId, and nothing is
        // disconnected.
        val pairing = requireNotNull(repository.db.pairings().pairing(objectId))
        repository.disconnectPairing(pairing)
    }
}
