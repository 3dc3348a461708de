package app.pairing

import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.PhotoMessageV1
import messaging.storage.ConversationEventEntity
import java.util.UUID

internal class SendPhotoContinuation(
    private val photo: PhotoToSend,
    private val repository: PairingRepository,
    private val replyToId: String,
) {
    suspend fun run() {
        // Oversized photos are rejected before the reply target is looked up or any encryption runs.
        require(photo.bytes.size <= 20971488)
        // The reply target, when it is a stored message, is stored with the event and sent with it.
        val replyTo = repository.resolveReplyTo(replyToId)
        val media = try {
            repository.vault.mediaStore.encrypt(photo.bytes)
        } finally {
            // Plaintext bytes are wiped even if encryption throws, so photo.bytes is zeros
            // afterwards.
            photo.bytes.fill(0)
        }
        val db = repository.database
        db.mediaDao().insertMedia(repository.mediaEntity(media, photo.width, photo.height, original = null, durationMillis = 0L))
        val eventId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // The media row is inserted before the event row that refers to its mediaId.
        db.conversationEventDao().insertEvent(ConversationEventEntity(eventId, "PHOTO", body = null, mediaId = media.mediaId, createdAtEpochMillis = now, replyToId = replyTo))
        val event = repository.eventBuilder(eventId, now, replyTo)
            .setPhoto(PhotoMessageV1.newBuilder().setMediaId(media.mediaId).setMimeType("image/jpeg")
                .setWidth(photo.width).setHeight(photo.height).setEncryptedSize(media.encryptedSize)
                .setMediaKey(ByteString.copyFrom(media.key)).setMediaNonce(ByteString.copyFrom(media.nonce))
                .setSha256(ByteString.copyFrom(media.sha256)))
            .build()
        repository.publishEvent(eventId, eventId, event)
        media.key.fill(0)
    }
}
