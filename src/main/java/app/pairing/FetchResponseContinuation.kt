/*
 * Suspends while the repository applies the fetched response, then publishes what it returns.
 */
package app.pairing

internal class FetchResponseContinuation(private val controller: PairingController) {
    suspend fun run() {
        // The joiner's response is emitted as a new Pairing state.
        controller.state.emit(Pairing(controller.repository.applyResponse()))
    }
}
