/*
 * Erases local pairing data: asks the relay to delete this device's mailbox, then clears
 * preferences, the transport key entry and session keys, and cancels both unique sync jobs.
 */
package app.pairing

import androidx.work.WorkManager
import app.mailbox.RelayClient

class ClearLocalDataJob(
    private val repository: PairingRepository,
) {
    suspend fun run() {
        // With no stored pair state, the relay call is skipped.
        repository.database.pairStateDao().current()?.let { state ->
            RelayClient(state.relayUrl).deleteMailbox(state.ownMailboxId, state.ownReadCapability)
        }
        repository.store.preferences.edit().clear().commit()
        repository.store.keyStore.deleteEntry("love-doves-transport-v1")
        repository.sessionKeys.clear()
        WorkManager.getInstance(repository.application).cancelUniqueWork("love-doves-incoming-sync")
        WorkManager.getInstance(repository.application).cancelUniqueWork("love-doves-periodic-sync")
    }
}
