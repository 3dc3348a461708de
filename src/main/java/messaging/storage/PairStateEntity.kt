/*
 * Room row in pair_state under an integer id, holding the partner's names and identity key, the
 * relay URL, the mailbox ids and capabilities on both sides, the safety words and the pairing
 * time.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pair_state")
data class PairStateEntity(
    @PrimaryKey val id: Int,
    val partnerName: String,
    val partnerAddressName: String,
    val relayUrl: String,
    val ownMailboxId: String,
    val ownReadCapability: ByteArray,
    val partnerMailboxId: String,
    val partnerWriteCapability: ByteArray,
    val safetyWords: String,
    val pairedAtEpochMillis: Long,
    val partnerIdentityKey: ByteArray,
)
