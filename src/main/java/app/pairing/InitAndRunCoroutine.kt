/*
 * Refreshes the owner's repository first, then runs the given suspending action.
 */
package app.pairing

internal class InitAndRunCoroutine(
    private val owner: PairingController,
    private val action: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        owner.repository.refresh()
        action()
    }
}
