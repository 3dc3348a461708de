/*
 * Completes the inviter's side of a pairing. It reads the pending invite and polls the invite's
 * rendezvous on its relay until the joiner's sealed response arrives, then decrypts that response
 * with the rendezvous secret. The response is checked against the invite that is still pending;
 * after that the joiner's prekey bundle goes into the local profile's store and the safety words
 * are derived. Response and words are saved into the pending row, and the row's new snapshot is
 * returned. Any failed check throws IllegalArgumentException before the bundle is processed or the
 * row is saved.
 */
package app.pairing

import app.mailbox.RelayClient
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TakeResponseJob(
    private val repository: PairingRepository,
) {
    suspend fun run(): PairingSnapshot {
        // A missing pending row throws here, before any relay call is made.
        val row = requireNotNull(repository.database.pendingPairingDao().current())
        require(row.role == "INVITER") { "Dieses Gerät hat keine offene Einladung." }
        val invite = InviteV1.parseFrom(row.invite)
        val relayClient = RelayClient(invite.mailbox.relayUrl)
        val inviteId = invite.inviteId
        val rendezvousCapability = invite.rendezvousCapability.toByteArray()
        // The wait for the pair response runs on the IO dispatcher.
        val inviterResponse = withContext(Dispatchers.IO) {
            relayClient.awaitPairResponse(inviteId, rendezvousCapability)
        }
        val response = PairResponseV1.parseFrom(
            InviteCrypto.decryptPairResponse(
                inviteId = invite.inviteId,
                rendezvousSecret = invite.rendezvousSecret.toByteArray(),
                ciphertext = inviterResponse,
            ),
        )
        // The row is read again after the wait, so the response is checked against the invite
        // still pending now.
        val current = requireNotNull(repository.database.pendingPairingDao().current())
        require(current.role == "INVITER")
        val pendingInvite = InviteV1.parseFrom(current.invite)
        // The response must match the pending invite's id, nonce and relay, and carry a 32-byte
        // write capability.
        require(response.version == PROTOCOL_VERSION)
        require(response.inviteId == pendingInvite.inviteId)
        require(response.inviteNonce == pendingInvite.nonce)
        require(response.mailbox.relayUrl == pendingInvite.mailbox.relayUrl)
        // For example, a 16-byte write capability fails here even when the id, nonce and relay all
        // match.
        require(response.mailbox.writeCapability.size() == TOKEN_BYTES)
        val selfProfile = requireNotNull(repository.database.localProfileDao().current())
        // The bundle is processed only after every check above has passed.
        repository.vault.preKeyStore(selfProfile.addressName).processPreKeyBundle(
            response.preKeyBundle,
        )
        // Argument order matters: the inviter's identity key, then the responder's, then the
        // invite nonce.
        val safetyWords = repository.deriveSafetyWords(
            pendingInvite.preKeyBundle.identityKey.toByteArray(),
            response.preKeyBundle.identityKey.toByteArray(),
            pendingInvite.nonce.toByteArray(),
        )
        // Storing the response is what gives the inviter a partner name in the next snapshot,
        // because toSnapshot reads that name from the stored response.
        repository.database.pendingPairingDao().save(
            current.copy(
                response = response.toByteArray(),
                safetyWords = safetyWords,
            ),
        )
        return requireNotNull(repository.database.pendingPairingDao().current()).toSnapshot()
    }

    private companion object {
        const val PROTOCOL_VERSION = 1
        const val TOKEN_BYTES = 32
    }
}
