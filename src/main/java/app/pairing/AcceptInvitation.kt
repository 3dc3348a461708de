/*
 * Accepts an invitation link by decoding its reference, fetching and decrypting the full invite
 * from the relay, and validating both and checking that they agree. Then it creates a mailbox and,
 * inside a guarded block, processes the inviter's pre-key bundle and posts a sealed response with
 * this device's bundle and mailbox write access. It then stores the pending pairing and relay
 * settings. Any failure after mailbox creation deletes that mailbox again.
 */
package app.pairing

import app.crypto.IdentityKeys
import app.mailbox.RelayClient
import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.MailboxWriteV1
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import com.ixvario.lovedoves.protocol.v1.PairingReferenceV1
import com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1
import messaging.storage.PendingPairingEntity
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PairingRepository.acceptInvitation(payload:String):PairingSnapshot{
        // Only one pairing may exist, so a completed pair or an unfinished pending one rejects a
        // new invitation before any work starts.
        require(database.pairStateDao().current()==null){"Dieses Gerät ist bereits verbunden."}
        require(database.pendingPairingDao().current()==null){"Es gibt bereits eine Verbindung."}

        val now=System.currentTimeMillis()

        // Both accepted link forms carry the same URL-safe Base64 reference after their prefix;
        // other text fails with IllegalStateException rather than the IllegalArgumentException
        // raised by the require checks.
        val encoded=
            when{
                payload.startsWith("lovedoves://pair/v1/")->
                    payload.removePrefix("lovedoves://pair/v1/")
                payload.startsWith("https://relay.example/i#")->
                    payload.removePrefix("https://relay.example/i#")
                else->{
                    error("Unknown Love Doves invitation")
                }
            }
        val reference=
            PairingReferenceV1.parseFrom(
                Base64.getUrlDecoder().decode(encoded)
            )


        require(reference.version==1){"Unsupported invitation version"}
        require(reference.responseId.isNotBlank()){"Invitation id is missing"}
        require(reference.inviteDeliveryId.isNotBlank()){"Invitation delivery id is missing"}
        require(reference.inviteDeliverySecret.size() == 32)
        require(reference.inviteDeliveryCapability.size() == 32)
        // The expiry must lie between now and ten minutes ahead; with now = 1,000,000 ms the
        // accepted range is 1,000,000 to 1,600,000, so past expiries and overlong lifetimes are
        // refused alike.
        require(
            reference.expiresAtEpochMs in now..(now + 10 * 60_000L)
        ) {"Invitation is expired or has an invalid lifetime"
        }

        // The relay address is pinned before any network call, so a link naming another relay
        // never reaches RelayClient.
        require(reference.relayUrl=="https://relay.example"){"Die Einladung verwendet nicht den erwarteten Love-Doves-Relay."}

        val relay=RelayClient(reference.relayUrl)


        val rendezvousBytes=withContext(Dispatchers.IO){
            relay.fetchRendezvous(reference.inviteDeliveryId,reference.inviteDeliveryCapability.toByteArray())
        }
        // The fetched bytes are decrypted with the delivery id and secret from the link before
        // being parsed as the invite.
        val invite=InviteV1.parseFrom(InviteCrypto.decrypt(reference.inviteDeliveryId,reference.inviteDeliverySecret.toByteArray(),rendezvousBytes))

        // Validate the decrypted invite itself before comparing it with the reference.
        val checkedAt=System.currentTimeMillis()
        require(invite.version == 1)
        // Uses checkedAt, read after the fetch, so time spent on the network counts against the
        // same ten-minute window.
        require(
            invite.expiresAtEpochMs in checkedAt..(checkedAt + 10 * 60_000L)
        ) {"Die Einladung ist abgelaufen."}
        require(invite.nonce.size() == 32)
        require(invite.mailbox.relayUrl=="https://relay.example"){"Die Einladung verwendet nicht den erwarteten Love-Doves-Relay."}
        require(invite.mailbox.writeCapability.size() == 32)
        require(invite.rendezvousSecret.size() == 32)
        require(invite.rendezvousCapability.size() == 32)
        require(invite.relayEnrollmentCapability.size() == 32)
        require(invite.preKeyBundle.addressName.isNotBlank())
        require(invite.preKeyBundle.identityKey.size() > 32)

        // Every shared field must equal the link's, which ties the fetched invite to the reference
        // that was scanned or pasted; these checks run before the mailbox exists, so a mismatch
        // leaves nothing on the relay.
        require(invite.inviteId == reference.responseId)
        require(invite.inviteDeliveryId == reference.inviteDeliveryId)
        require(invite.inviteDeliverySecret == reference.inviteDeliverySecret)
        require(invite.inviteDeliveryCapability == reference.inviteDeliveryCapability)
        require(invite.expiresAtEpochMs == reference.expiresAtEpochMs)
        val profile=requireNotNull(database.localProfileDao().current())

        val mailbox=
            withContext(
                Dispatchers.IO
            ){
                relay.createMailbox(
                    invite.relayEnrollmentCapability
                        .toByteArray()
                )
            }
        lateinit var bundle:PublicPreKeyBundleV1

        var successful=false
        try{

            bundle=IdentityKeys.fromStore(database.recordDao()).bundleFor(profile.addressName)
            // The inviter's bundle is processed before the response is sent, so a bundle the store
            // rejects aborts pairing and triggers mailbox cleanup.
            vault.preKeyStore(profile.addressName).processPreKeyBundle(invite.preKeyBundle)
            val response=PairResponseV1.newBuilder()
                .setVersion(1)
                .setInviteId(invite.inviteId)
                .setInviteNonce(invite.nonce)
                .setDisplayName(profile.displayName)
                .setPreKeyBundle(bundle)
                .setMailbox(
                    MailboxWriteV1.newBuilder().setRelayUrl(invite.mailbox.relayUrl)
                        .setMailboxId(mailbox.mailboxId).setWriteCapability(ByteString.copyFrom(mailbox.writeCapability))
                ).build()
            // Safety words come from the inviter's identity key, this device's identity key and
            // the invite nonce, and are saved with the pending pairing.
            val safetyWords=deriveSafetyWords(invite.preKeyBundle.identityKey.toByteArray(),bundle.identityKey.toByteArray(),invite.nonce.toByteArray())

            relay.post(
                invite.inviteId,
                invite.rendezvousCapability
                    .toByteArray(),
                InviteCrypto.sealPairResponse(
                    invite.inviteId,
                    invite.rendezvousSecret
                        .toByteArray(),
                    response.toByteArray()
                )
            )

            // Saved as row 1 in the joiner role; the mode is REMOTE when the link used the web
            // form and IN_PERSON otherwise.
            database.pendingPairingDao().save(
                PendingPairingEntity(
                    1,
                    "JOINER",
                    if(
                        payload.startsWith(
                            "https://relay.example/i#"
                        )
                    )"REMOTE"else"IN_PERSON",
                    invite.toByteArray(),
                    response.toByteArray(),
                    mailbox.mailboxId,
                    mailbox.readCapability,
                    safetyWords,
                    recovery=invite.recovery
                )
            )

            saveRelay(
                invite.mailbox.relayUrl,
                mailbox.mailboxId,mailbox.readCapability
            )
            // A missing row throws here, and that exception also triggers the mailbox deletion
            // below.
            val snapshot=(database.pendingPairingDao().current())!!
                .toSnapshot()
            successful=true
            return snapshot
        }finally{
            if(!successful){
                // Deletion errors are swallowed, so the original exception reaches the caller.
                runCatching{
                    relay.deleteMailbox(
                        mailbox.mailboxId,
                        mailbox.readCapability
                    )
                }
            }
        }
    }
