package app.pairing

/**
 * What the pairing screen shows of the pending pairing (the row of pending_pairing). devpayload is
 * the invitation the inviter hands on: lovedoves://pair/v1/… for a QR code in person,
 * https://relay.example/i#… as a link. responseLink (lovedoves://response/v1/<inviteId>) is the
 * joiner's answer for the inviter. safetyWords is empty until both identity keys are known.
 */
data class PairingSnapshot(
    val role: String,
    val mode: InviteRole,
    val recovery: Boolean,
    val devpayload: String?,
    val responseLink: String?,
    val partnerName: String?,
    val safetyWords: List<String>,
    val localConfirmed: Boolean,
    val remoteConfirmed: Boolean,
)

/** InviteCreator's name for the snapshot. */
typealias PairingState = PairingSnapshot
