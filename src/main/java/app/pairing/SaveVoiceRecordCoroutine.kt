/*
 * Stores a voice message locally in two rows. It first converts the encrypted audio held in
 * audioRef to a media row with the audio/mp4 type and the payload's duration, then adds a VOICE
 * conversation event that carries the message id, the timestamp, the optional reply target and
 * that media id.
 */
package app.pairing

import app.keys.EncryptedMedia
import kotlin.jvm.internal.Ref
import messaging.storage.ConversationEventEntity

/**
 * Persists the media row and the event row for a voice message.
 */
internal class SaveVoiceRecordCoroutine(
    private val repository: PairingRepository,
    private val audioRef: Ref.ObjectRef<EncryptedMedia>,
    private val payload: AudioPayload,
    private val messageId: String,
    private val timestamp: Long,
    private val replyToId: String?,
) {
    /**
     * Voice media row stored with width and height 0 and the clip duration.
     */
    suspend operator fun invoke(): Long {
        val database = repository.database
        // The same audioRef.element supplies both the media row and the event's media id, which
        // keeps the two rows linked.
        val mediaEntity = repository.toMediaEntity(
            audioRef.element,
            0, 0, "audio/mp4", payload.durationMs,
        )
        // Media row is inserted before the event row, which references audio id.
        database.mediaDao().insertMedia(mediaEntity)
        val event = ConversationEventEntity(
            messageId,
            "VOICE",
            null,
            audioRef.element.mediaId,
            timestamp,
            replyToId,
        )
        // Returns the result of the event row insert.
        return database.conversationEventDao().insertEvent(event)
    }
}
