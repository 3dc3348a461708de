package app.pairing

internal class CreateConversationContinuation(
    private val controller: PairingController,
    private val invite: InviteRole,
    private val name: String,
) {
    suspend fun run() {
        // The created conversation is wrapped in a Pairing and emitted as state.
        controller.state.emit(Pairing(controller.repository.createConversation(name, invite)))
    }
}
