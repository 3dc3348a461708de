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
    private val imageRef: Ref.ObjectRef<EncryptedMedia>,
    private val dimensions: VideoPayload,
    private val videoRef: Ref.ObjectRef<EncryptedMedia>,
    private val messageId: String,
    private val roundVideo: Boolean,
    private val timestamp: Long,
    private val replyToId: String?,
) {
    /**
     * Returns the result of the event row insert.
     */
    suspend operator fun invoke(): Long {
        val database = repository.database
        // The thumbnail row goes in first because the video row points at its id.
        database.mediaDao().insertMedia(
            repository.toMediaEntity(
                imageRef.element,
                dimensions.thumbnailWidth,
                dimensions.thumbnailHeight,
                "image/jpeg",
            )
        )
        val video = videoRef.element
        val thumbnailId = imageRef.element.id
        // The row keeps its own copy because SendVideoCoroutine zeroes the original key once the
        // send ends.
        val keyCopy = video.key.copyOf()
        val videoEntity = MediaEntity(
            video.id,
            video.relativePath,
            "video/mp4",
            dimensions.width, dimensions.height, video.encryptedSize, keyCopy,
            video.nonce, video.sha256, thumbnailId, dimensions.durationMs,
        )
        database.mediaDao().insertMedia(videoEntity)
        // Only the event type separates round from ordinary video; the media rows are the same.
        val type = if (roundVideo) "ROUND_VIDEO" else "VIDEO"
        val event = ConversationEventEntity(
            messageId,
            type,
            null,
            videoRef.element.id,
            timestamp,
            replyToId,
        )
        return database.conversationEventDao().insertEvent(event)
    }
}
