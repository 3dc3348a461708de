/*
 * Room row in pending_pairing under an integer id, holding role, mode, invite bytes and own
 * mailbox data. The response and safety words may be null.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When not given, both confirmation flags start false and the old recovery identity key is null.
 */
@Entity(tableName = "pending_pairing")
data class PendingPairingEntity(
    @PrimaryKey val id: Int,
    val role: String,
    val mode: String,
    val invite: ByteArray,
    val response: ByteArray?,
    val ownMailboxId: String,
    val ownReadCapability: ByteArray,
    val safetyWords: String?,
    val localConfirmed: Boolean = false,
    val remoteConfirmed: Boolean = false,
    val recovery: Boolean,
    val recoveryOldIdentityKey: ByteArray? = null,
)
