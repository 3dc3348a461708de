package app.pairing

internal class LoadMembersContinuation(private val controller: PairingController) {
    suspend fun run() {
        // The loaded members are emitted as a new Pairing state.
        controller.state.emit(Pairing(controller.repository.loadMembers()))
    }
}
