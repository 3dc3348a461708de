/*
 * Hands the key set to the repository to refresh; no sync follows.
 */
package app.pairing

internal class RefreshKeysContinuation(
    private val controller: PairingController,
    private val keys: Set<String>,
) {
    suspend fun run() {
        controller.repository.refreshKeys(keys)
    }
}
