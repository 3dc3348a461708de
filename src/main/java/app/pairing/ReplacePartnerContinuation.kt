/*
 * Creates a recovery invitation in the given mode through the repository and emits it as the
 * controller's new Pairing state.
 */
package app.pairing

internal class ReplacePartnerContinuation(
    private val controller: PairingController,
    private val mode: InviteMode,
) {
    suspend fun run() {
        // Emits the recovery invitation for this mode as a new Pairing.
        controller.state.emit(Pairing(controller.repository.createRecoveryInvitation(mode)))
    }
}
