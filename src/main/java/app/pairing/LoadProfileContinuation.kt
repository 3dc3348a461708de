package app.pairing

internal class LoadProfileContinuation(private val controller: PairingController) {
    suspend fun run() {
        controller.repository.loadProfile()
        // The profile is loaded before sync starts; this sync does not fetch from the relay first.
        controller.runSync(force = false)
    }
}
