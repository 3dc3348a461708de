/*
 * Turns a stored pending-pairing row into what the pairing screen shows, and builds the link the
 * inviter hands on. toSnapshot parses the stored invite once and branches on role. The inviter
 * gets an invitation link and takes the partner name from the stored response. The joiner gets a
 * response link built from the invite id and takes the name from the invite. invitationLink copies
 * the invite's relay and delivery fields into a reference message and encodes it.
 */
package app.pairing

import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import com.ixvario.lovedoves.protocol.v1.PairingReferenceV1
import java.util.Base64
import messaging.storage.PendingPairingEntity

/**
 * What the pairing screen shows of the pending pairing (the row of pending_pairing). inviteLink is
 * the invitation the inviter hands on: lovedoves://pair/v1/… for a QR code in person,
 * https://relay.example/i#… as a link. responseLink (lovedoves://response/v1/<inviteId>) is the
 * joiner's answer for the inviter. safetyWords is empty until both identity keys are known.
 */
data class PairingSnapshot(
    val role: String,
    val mode: InviteMode,
    val recovery: Boolean,
    val inviteLink: String?,
    val responseLink: String?,
    val partnerName: String?,
    val safetyWords: List<String>,
    val localConfirmed: Boolean,
    val remoteConfirmed: Boolean,
)

/** The snapshot of a pending row. */
fun PendingPairingEntity.toSnapshot(): PairingSnapshot {
    val inviteMessage = InviteV1.parseFrom(invite)
    /**
     * Any role other than exactly INVITER is handled as the joiner.
     */
    val inviter = role == "INVITER"
    /**
     * An inviter with no stored response yet has a null partner name.
     */
    val partnerName =
        if (inviter) response?.let { PairResponseV1.parseFrom(it).displayName } else inviteMessage.displayName
    /**
     * mode must be the name of an InviteMode constant, or valueOf throws; a null safetyWords
     * string gives an empty list.
     */
    return PairingSnapshot(
        role = role,
        mode = InviteMode.valueOf(mode),
        recovery = recovery,
        inviteLink = if (inviter) invitationLink(inviteMessage, InviteMode.valueOf(mode)) else null,
        responseLink = if (inviter) null else "lovedoves://response/v1/${inviteMessage.inviteId}",
        partnerName = partnerName,
        safetyWords = safetyWords?.split(" ").orEmpty(),
        localConfirmed = localConfirmed,
        remoteConfirmed = remoteConfirmed,
    )
}

/**
 * The invitation the joiner opens (AcceptInvitation reads it): URL-safe Base64 of a
 * PairingReferenceV1 that leads to the sealed invite.
 */
fun invitationLink(invite: InviteV1, mode: InviteMode): String {
    // responseId is set to the invite id, the same id that the joiner's response link carries.
    val reference = PairingReferenceV1.newBuilder()
        .setVersion(1)
        .setRelayUrl(invite.mailbox.relayUrl)
        .setResponseId(invite.inviteId)
        .setInviteDeliveryId(invite.inviteDeliveryId)
        .setInviteDeliverySecret(invite.inviteDeliverySecret)
        .setInviteDeliveryCapability(invite.inviteDeliveryCapability)
        .setExpiresAtEpochMs(invite.expiresAtEpochMs)
        .build()
    // Unpadded URL-safe Base64 needs no escaping inside a URI; for example, 4 reference bytes
    // become 6 characters.
    val encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(reference.toByteArray())
    return when (mode) {
        InviteMode.IN_PERSON -> "lovedoves://pair/v1/$encoded"
        InviteMode.REMOTE -> "${invite.mailbox.relayUrl}/i#$encoded"
    }
}
