/*
 * Sends the name and description together to the repository's updateName; no sync runs afterward.
 */
package app.pairing

internal class UpdateNameContinuation(
    private val controller: PairingController,
    private val name: String,
    private val description: String,
) {
    suspend fun run() {
        controller.repository.updateName(name, description)
    }
}
