/*
 * Creates a first-time pairing invite on a new relay mailbox opened with a provisioning token.
 * create refuses if the device is already paired or has an invite pending, then gets mailbox
 * credentials on the IO dispatcher. It builds an InviteV1 from fresh random ids, secrets and
 * capabilities, registers two ids on the relay, and posts the sealed invite. It then stores a
 * pending inviter row and the relay settings. Any failure after the mailbox exists deletes that
 * mailbox and clears the pending row before rethrowing.
 */
package app.pairing

import app.crypto.IdentityKeys
import app.mailbox.RelayClient
import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.MailboxWriteV1
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.storage.PendingPairingEntity

class InviteCreator(
    private val repository: PairingRepository,
    private val token: String,
    private val mode: InviteMode,
) {
    suspend fun create(): PairingSnapshot {
        val db = repository.database
        // Both guards run before any network call, so a refused invite leaves nothing on the
        // relay.
        require(db.pairStateDao().current() == null) { "Dieses Gerät ist bereits verbunden." }
        require(db.pendingPairingDao().current() == null) { "Es gibt bereits eine Einladung." }
        val profile = requireNotNull(db.localProfileDao().current())
        // Surrounding whitespace is trimmed, and the value must be URL-safe Base64 that decodes to
        // exactly 32 bytes; malformed Base64 makes the decoder throw here.
        val provisioningToken = Base64.getUrlDecoder().decode(token.trim())
        require(provisioningToken.size == 32) { "Das Server-Starttoken ist ungültig." }
        val relay = RelayClient("https://relay.example")
        // This call sits outside the try block, so a failure here has no mailbox to delete.
        val credentials = withContext(Dispatchers.IO) {
            relay.createMailbox(provisioningToken)
        }
        try {
            // A null enrollment capability counts as the relay being taken; the throw happens
            // inside try, so the fresh mailbox is still removed.
            val enrollmentCapability = requireNotNull(credentials.relayEnrollmentCapability) {
                "Der private Relay ist bereits belegt."
            }
            val invite = InviteV1.newBuilder()
                .setVersion(1)
                .setInviteId(SecureRandomBytes.string())
                // Invites stay valid for ten minutes.
                .setExpiresAtEpochMs(System.currentTimeMillis() + 600_000L)
                .setNonce(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
                .setDisplayName(profile.displayName)
                .setPreKeyBundle(
                    IdentityKeys.fromStore(db.recordDao()).bundleFor(profile.addressName)
                )
                .setMailbox(
                    MailboxWriteV1.newBuilder()
                        .setRelayUrl("https://relay.example")
                        .setMailboxId(credentials.mailboxId)
                        .setWriteCapability(ByteString.copyFrom(credentials.writeCapability))
                )
                .setRendezvousSecret(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
                .setRendezvousCapability(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
                .setRelayEnrollmentCapability(
                    ByteString.copyFrom(enrollmentCapability)
                )
                .setInviteDeliveryId(SecureRandomBytes.string())
                .setInviteDeliverySecret(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
                .setInviteDeliveryCapability(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
                .build()
            // The invite id is bound to the rendezvous capability and the delivery id to the
            // delivery capability; the post below uses the delivery pair.
            relay.register(invite.inviteId, invite.rendezvousCapability.toByteArray())
            relay.register(
                invite.inviteDeliveryId,
                invite.inviteDeliveryCapability.toByteArray(),
            )
            // The whole serialized invite is sealed under the delivery id with the delivery
            // secret, and that secret is itself part of the sealed invite.
            val sealed = InviteCrypto.seal(
                rendezvousId = invite.inviteDeliveryId,
                key = invite.inviteDeliverySecret.toByteArray(),
                envelope = invite.toByteArray(),
            )
            relay.post(
                invite.inviteDeliveryId,
                invite.inviteDeliveryCapability.toByteArray(),
                sealed,
            )
            // There is only ever one pending row, with id 1; it starts with no response, no safety
            // words and neither side confirmed.
            db.pendingPairingDao().save(
                PendingPairingEntity(
                    id = 1,
                    role = "INVITER",
                    mode = mode.name,
                    invite = invite.toByteArray(),
                    response = null,
                    ownMailboxId = credentials.mailboxId,
                    ownReadCapability = credentials.readCapability,
                    safetyWords = null,
                    localConfirmed = false,
                    remoteConfirmed = false,
                    recovery = false,
                    recoveryOldIdentityKey = null,
                )
            )
            repository.saveRelay("https://relay.example", credentials.mailboxId, credentials.readCapability)
            // The row is read back to build the snapshot; the non-null assertion relies on the
            // save just above.
            return repository.database.pendingPairingDao().current()!!.toSnapshot()
        } catch (error: Throwable) {
            // Give the new mailbox back, and drop the pending row that points at it (none was there
            // before); a failure while doing so must not hide the original error.
            runCatching { relay.deleteMailbox(credentials.mailboxId, credentials.readCapability) }
            runCatching { db.pendingPairingDao().clear() }
            throw error
        }
    }
}
