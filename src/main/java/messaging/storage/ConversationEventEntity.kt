package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

// The Java message actions (app.chat2) read id, body, mediaId, replyToId and pinned as fields.

/**
 * editedAtEpochMillis and pinUpdatedAtEpochMillis start at 0 for outgoing events; updateEditedBody
 * later overwrites the edit time together with the body.
 */
@Entity(tableName = "conversation_events")
data class ConversationEventEntity(
    @PrimaryKey @JvmField val id: String,
    val outgoing: Boolean,
    val kind: String,
    @JvmField val body: String?,
    @JvmField val mediaId: String?,
    val createdAtEpochMillis: Long,
    val deliveryState: String,
    @JvmField val replyToId: String?,
    val editedAtEpochMillis: Long,
    @JvmField val pinned: Boolean,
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
