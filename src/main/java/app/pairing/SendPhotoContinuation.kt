package app.pairing

import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.PhotoMessageV1
import messaging.storage.ConversationEventEntity
import java.util.UUID

internal class SendPhotoContinuation(
    private val photo: PhotoToSend,
    private val repository: PairingRepository,
    private val conversationId: String,
) {
    suspend fun run() {
        // Oversized photos are rejected before a nonce is taken or any encryption runs.
        require(photo.bytes.size <= 20971488)
        // The value from nonce, the reply target, is stored with the event and passed to event().
        val payload = repository.nonce(conversationId)
        val edits = try {
            repository.vault.keyHolder.encrypt(photo.bytes)
        } finally {
            // Plaintext bytes are wiped even if encryption throws, so photo.bytes is zeros
            // afterwards.
            photo.bytes.fill(0)
        }
        val db = repository.db
        db.mediaDao().insertMedia(repository.mediaEntity(edits, photo.width, photo.height, original = null, durationMillis = 0L))
        val eventId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // The media row is inserted before the event row that refers to its mediaId.
        db.conversationEventDao().insertEvent(ConversationEventEntity(eventId, "PHOTO", body = null, mediaId = edits.mediaId, createdAtEpochMillis = now, replyToId = payload))
        val event = repository.event(eventId, now, payload)
            .setPhoto(PhotoMessageV1.newBuilder().setMediaId(edits.mediaId).setMimeType("image/jpeg")
                .setWidth(photo.width).setHeight(photo.height).setEncryptedSize(edits.encryptedSize)
                .setMediaKey(ByteString.copyFrom(edits.key)).setMediaNonce(ByteString.copyFrom(edits.nonce))
                .setSha256(ByteString.copyFrom(edits.sha256)))
            .build()
        repository.send(eventId, eventId, event)
        edits.key.fill(0)
    }
}
