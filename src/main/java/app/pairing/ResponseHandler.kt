/*
 * Accepts a response link only for the current invitation. It checks the prefix and the invite id,
 * throwing a user message otherwise, and then returns the snapshot from repository.applyResponse.
 */
package app.pairing

import com.ixvario.lovedoves.protocol.v1.InviteV1
import messaging.storage.PendingPairingEntity

class ResponseHandler(
  private val repository: PairingRepository,
  private val data: String
) {
  suspend operator fun invoke(): PairingSnapshot {
    if (!data.startsWith("lovedoves://response/v1/")) throw IllegalArgumentException(
      "Unbekannte Love-Doves-Antwort."
    )
    val pending: PendingPairingEntity? = repository.database.pendingPairingDao().current()
    requireNotNull(pending)
    val invite = InviteV1.parseFrom(pending.invite)
    // The link's text after the prefix must equal the pending invite's id exactly, or the response
    // is refused.
    require(
      data.removePrefix("lovedoves://response/v1/") == invite.inviteId
    ) {
      "Diese Antwort gehört zu einer anderen Einladung."
    }
    return repository.applyResponse()
  }
}
