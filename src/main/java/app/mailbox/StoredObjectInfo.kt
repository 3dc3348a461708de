package app.mailbox

/**
 * One object in a mailbox as the relay lists it.
 */
data class StoredObjectInfo(
    val size: Long,
    val expiresAtEpochMs: Long,
    val objectId: String,
    val cipherSha256: String
)
