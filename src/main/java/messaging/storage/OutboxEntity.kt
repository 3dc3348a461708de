/*
 * Room row in outbox keyed by object id, tying an event id to an encrypted envelope, an attempt
 * count and the next attempt time.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "outbox")
data class OutboxEntity(
    @PrimaryKey val objectId: String,
    val eventId: String,
    val encryptedEnvelope: ByteArray,
    val attempts: Int,
    val nextAttemptAtEpochMillis: Long,
)
