package app.pairing

internal class LoadSettingsContinuation(private val controller: PairingController) {
    suspend fun run() {
        controller.repository.loadSettings()
        // Settings finish loading before sync, which here fetches from the relay first.
        controller.runSync(force = true)
    }
}
