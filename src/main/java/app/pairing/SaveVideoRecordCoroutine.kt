/*
 * Writes three rows in order: the thumbnail media row, the video media row that links to the
 * thumbnail's mediaId, and a conversation event that references the video. It returns the value
 * the event DAO gives back for that insert. Both encrypted media arrive through Ref holders that
 * the caller fills, so both element fields must be set before invoking.
 */
package app.pairing

import app.keys.EncryptedMedia
import kotlin.jvm.internal.Ref
import messaging.storage.ConversationEventEntity
import messaging.storage.MediaEntity

/**
 * Within the outer DB transaction, persists the thumbnail and video media rows
 * and the event row for a video or round-video message.
 */
internal class SaveVideoRecordCoroutine(
    private val repository: PairingRepository,
    private val thumbnailRef: Ref.ObjectRef<EncryptedMedia>,
    private val payload: VideoPayload,
    private val videoRef: Ref.ObjectRef<EncryptedMedia>,
    private val messageId: String,
    private val roundVideo: Boolean,
    private val timestamp: Long,
    private val replyToId: String?,
) {
    suspend operator fun invoke(): Long {
        val database = repository.database
        // The thumbnail row goes in before the video row, which stores this thumbnail's mediaId as
        // its thumbnail link.
        database.mediaDao().insertMedia(
            repository.toMediaEntity(
                thumbnailRef.element,
                payload.thumbnailWidth,
                payload.thumbnailHeight,
                "image/jpeg",
            )
        )
        val video = videoRef.element
        val thumbnailId = thumbnailRef.element.mediaId
        // The entity gets its own copy of the key because the sender zeroes the original key
        // arrays once sending ends.
        val keyCopy = video.key.copyOf()
        val videoEntity = MediaEntity(
            video.mediaId,
            video.relativePath,
            "video/mp4",
            payload.width, payload.height, video.encryptedSize, keyCopy,
            video.nonce, video.sha256, thumbnailId, payload.durationMs,
        )
        database.mediaDao().insertMedia(videoEntity)
        // A true roundVideo stores the type ROUND_VIDEO, and false stores VIDEO.
        val type = if (roundVideo) "ROUND_VIDEO" else "VIDEO"
        val event = ConversationEventEntity(
            messageId,
            type,
            null,
            videoRef.element.mediaId,
            timestamp,
            replyToId,
        )
        return database.conversationEventDao().insertEvent(event)
    }
}
