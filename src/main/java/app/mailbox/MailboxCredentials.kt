package app.mailbox

/**
 * A new relay mailbox. relayEnrollmentCapability is the relay's partner_enrollment_token, which
 * lets the partner create its own mailbox once; the relay gives none when it is already taken.
 */
data class MailboxCredentials(
    val mailboxId: String,
    val readCapability: ByteArray,
    val writeCapability: ByteArray,
    val relayEnrollmentCapability: ByteArray?
)
