/*
 * Sends this phone's confirmation of the pending pairing, then syncs and cleans up. The
 * confirmation event carries the invite id and a hash over the stored invite and response, and
 * goes out on the pending row's route. The row is then marked confirmed.
 */
package app.pairing

import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.PairConfirmationV1
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import messaging.storage.PendingPairingEntity
import java.util.UUID

class PairConfirmer(
  private val repository: PairingRepository
) {
  suspend fun confirm(): Any? {
    val pending: PendingPairingEntity? = repository.database.pendingPairingDao().current()
    // With no pending row, this throws IllegalArgumentException, so nothing is sent.
    requireNotNull(pending)
    val response = pending.response
    require(response != null && pending.safetyWords != null) {
      "Die Antwort des anderen Geräts fehlt noch."
    }
    // The confirmation is sent only once; later calls just sync and clean up.
    if (!pending.localConfirmed) {
      val invite = InviteV1.parseFrom(pending.invite)
      val pairResponse = PairResponseV1.parseFrom(response)
      val confirmation = PairConfirmationV1.newBuilder().apply {
        version = 1
        inviteId = invite.inviteId
        transcriptHash =
          ByteString.copyFrom(PairingRepository.transcriptHash(invite, pairResponse))
        confirmedAtEpochMs = System.currentTimeMillis()
      }.build()
      val event = ConversationEventV1.newBuilder().apply {
        version = 1
        eventId = UUID.randomUUID().toString()
        createdAtEpochMs = System.currentTimeMillis()
        pairConfirmation = confirmation
      }.build()
      repository.sendEvent(event, PairingRepository.routeOf(pending))
      // The flag is saved only after the send returns, so a failed send leaves it false and a
      // later call sends again.
      repository.database.pendingPairingDao().save(
        pending.copy(localConfirmed = true)
      )
    }
    repository.sync()
    repository.cleanUpLocal()
    val current = repository.database.pendingPairingDao().current()
    // Null when no pending row remains after the cleanup.
    return if (current != null) current.toSnapshot() else null
  }
}
