/*
 * Creates a recovery invite that lets an already paired device take on a replacement partner using
 * its existing mailbox. It requires a current pair and no pending pairing, then asks the old relay
 * for partner-replacement credentials. From these it builds an InviteV1 marked as recovery, which
 * points at the device's own mailbox with the new write and partner enrollment capabilities. The
 * invite is registered, sealed and posted under its delivery id as first-time invites are. A
 * pending inviter row then records the old partner identity key.
 */
package app.pairing

import app.crypto.IdentityKeys
import app.mailbox.RelayClient
import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.MailboxWriteV1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messaging.storage.PendingPairingEntity

class RecoveryInviteCreator(
    private val repository: PairingRepository,
    private val mode: InviteMode,
) {
    suspend fun create(): PairingSnapshot {
        val db = repository.database
        val old = requireNotNull(db.pairStateDao().current()) {
            "Dieses Gerät ist noch nicht mit einem Partner verbunden."
        }
        require(db.pendingPairingDao().current() == null) { "Es gibt bereits eine offene Verbindung." }
        val profile = requireNotNull(db.localProfileDao().current())
        // All relay calls here go to the relay URL saved with the current pair, not to a new
        // mailbox.
        val oldRelay = RelayClient(old.relayUrl)
        // The replacement request uses the stored own mailbox id and read capability and runs on
        // the IO dispatcher.
        val credentials = withContext(Dispatchers.IO) {
            oldRelay.requestPartnerReplacement(
                mailboxId = old.ownMailboxId,
                readCapability = old.ownReadCapability,
            )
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
                    .setRelayUrl(old.relayUrl)
                    .setMailboxId(old.ownMailboxId)
                    .setWriteCapability(ByteString.copyFrom(credentials.ownWriteCapability))
            )
            .setRendezvousSecret(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
            .setRendezvousCapability(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
            .setRelayEnrollmentCapability(
                ByteString.copyFrom(credentials.partnerEnrollmentCapability)
            )
            .setInviteDeliveryId(SecureRandomBytes.string())
            .setInviteDeliverySecret(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
            .setInviteDeliveryCapability(ByteString.copyFrom(SecureRandomBytes.bytes(32)))
            .setRecovery(true)
            .build()
        // The order matches first-time invites: both ids are bound to their capabilities before
        // the sealed invite is posted under the delivery id.
        oldRelay.register(invite.inviteId, invite.rendezvousCapability.toByteArray())
        oldRelay.register(
            invite.inviteDeliveryId,
            invite.inviteDeliveryCapability.toByteArray(),
        )
        val sealed = InviteCrypto.seal(
            invite.inviteDeliveryId,
            invite.inviteDeliverySecret.toByteArray(),
            invite.toByteArray(),
        )
        oldRelay.post(
            invite.inviteDeliveryId,
            invite.inviteDeliveryCapability.toByteArray(),
            sealed,
        )
        // The row keeps the existing mailbox id and read capability, sets recovery, and stores the
        // old partner identity key taken from the current pair.
        db.pendingPairingDao().save(
            PendingPairingEntity(
                id = 1,
                role = "INVITER",
                mode = mode.name,
                invite = invite.toByteArray(),
                response = null,
                ownMailboxId = old.ownMailboxId,
                ownReadCapability = old.ownReadCapability,
                safetyWords = null,
                localConfirmed = false,
                remoteConfirmed = false,
                recovery = true,
                recoveryOldIdentityKey = old.partnerIdentityKey,
            )
        )
        // The saved row is read back to build the returned snapshot.
        return db.pendingPairingDao().current()!!.toSnapshot()
    }
}
