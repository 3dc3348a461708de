/*
 * Runs the suspended step that creates an invitation from the token and mode and publishes the
 * result.
 */
package app.pairing

internal class CreateInvitationContinuation(
    private val controller: PairingController,
    private val mode: InviteMode,
    private val token: String,
) {
    suspend fun run() {
        // The created invitation is wrapped in a Pairing and emitted as state.
        controller.state.emit(Pairing(controller.repository.createInvitation(token, mode)))
    }
}
