/*
 * Pairs the decoded partner enrollment capability with the caller's own write capability.
 */
package app.mailbox

data class PartnerReplacementCredentials(
    val partnerEnrollmentCapability: ByteArray,
    val ownWriteCapability: ByteArray
)
