/*
 * Abandons a pending pairing: it reads the pending row, frees the relay objects this phone made
 * through the invite's relay, then clears local state. When the row is a recovery into a pair
 * already saved, the own mailbox, events, preferences, transport key and sync work stay. Only the
 * pending row and, for an inviter, the rendezvous objects go. Otherwise the own mailbox is deleted
 * on the relay and the transport store is wiped; with the default store name, PairingRepository's
 * store getter then finds its key gone and builds a new TransportStore.
 */
package app.pairing

import androidx.work.WorkManager
import app.mailbox.RelayClient
import com.ixvario.lovedoves.protocol.v1.InviteV1
import messaging.storage.PendingPairingEntity

class PairingCanceller(
  private val repository: PairingRepository
) {
  suspend fun cancel() {

    // Does nothing when no pairing is pending.
    val pending: PendingPairingEntity =
      repository.database.pendingPairingDao().current() ?: return
    // Transport state is kept when recovering into an existing pair.
    val keepTransport = pending.recovery && repository.database.pairStateDao().current() != null
    val invite = InviteV1.parseFrom(pending.invite)
    val relay = RelayClient(invite.mailbox.relayUrl)
    if (!keepTransport) {
      // Deletion failures are ignored, so the cleanup below always runs.
      runCatching {
        relay.deleteMailbox(
          pending.ownMailboxId,
          pending.ownReadCapability
        )
      }
    }
    // Only the inviter frees the rendezvous, once for the invite id and once for the delivery id.
    if (pending.role == "INVITER") {
      runCatching {
        relay.deleteRendezvous(
          invite.inviteId,
          invite.rendezvousCapability.toByteArray()
        )
      }
      runCatching {
        relay.deleteRendezvous(
          invite.inviteDeliveryId,
          invite.inviteDeliveryCapability.toByteArray()
        )
      }
    }
    // The pending row is cleared even when every relay call above failed.
    repository.database.pendingPairingDao().clear()
    if (!keepTransport) {
      repository.database.conversationEventDao().clear()
      // commit() writes synchronously, so preferences are empty before the key and sync state go.
      repository.store.preferences.edit().clear().commit()
      val keyStore = repository.store.keyStore
      keyStore.deleteEntry("love-doves-transport-v1")
      repository.syncState.reset()
      val context = repository.application
      // Both sync works are cancelled so none runs after the transport key is deleted.
      WorkManager.getInstance(context).cancelUniqueWork("love-doves-incoming-sync")
      WorkManager.getInstance(context).cancelUniqueWork("love-doves-periodic-sync")
    }
  }
}
