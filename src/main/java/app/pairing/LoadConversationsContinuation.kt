package app.pairing

internal class LoadConversationsContinuation(
    private val controller: PairingController,
    private val invite: InviteRole,
) {
    suspend fun run() {
        // Emits the conversations for this invite role as a new Pairing.
        controller.state.emit(Pairing(controller.repository.loadConversations(invite)))
    }
}
