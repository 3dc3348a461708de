package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * editedAtEpochMillis and pinUpdatedAtEpochMillis start at 0 for outgoing events; updateEditedBody
 * later overwrites the edit time together with the body.
 */
@Entity(tableName = "conversation_events")
data class ConversationEventEntity(
    @PrimaryKey val id: String,
    val outgoing: Boolean,
    val kind: String,
    val body: String?,
    val mediaId: String?,
    val createdAtEpochMillis: Long,
    val deliveryState: String,
    val replyToId: String?,
    val editedAtEpochMillis: Long,
    val pinned: Boolean,
    val pinUpdatedAtEpochMillis: Long,
) {
    // Convenience ctor for locally-originated (outgoing) events.
    constructor(
        id: String,
        kind: String,
        body: String?,
        mediaId: String?,
        createdAtEpochMillis: Long,
        replyToId: String?,
    ) : this(
        id = id,
        outgoing = true,
        kind = kind,
        body = body,
        mediaId = mediaId,
        createdAtEpochMillis = createdAtEpochMillis,
        deliveryState = "SENDING",
        replyToId = replyToId,
        editedAtEpochMillis = 0L,
        pinned = false,
        pinUpdatedAtEpochMillis = 0L,
    )
}
