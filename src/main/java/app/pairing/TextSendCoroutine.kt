package app.pairing

import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.TextMessageV1
import java.util.UUID
import messaging.storage.ConversationEventEntity

internal class TextSendCoroutine(
    private val text: String,
    private val repository: PairingRepository,
    private val conversationKey: String,
) {
    suspend operator fun invoke() {
        val trimmed = text.trim()
        val bytes = trimmed.toString()
        // Trimmed text must be 1 to 4000 characters; whitespace-only input fails here with
        // IllegalArgumentException before anything is stored.
        kotlin.require(bytes.length > 0 && bytes.length <= 4000)
        val senderId = repository.resolveSenderId(conversationKey)
        val msgId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        // The local event row is inserted before publishing, so a publish failure still leaves the
        // message stored, marked FAILED as the video path does.
        repository.database.conversationEventDao().insertEvent(
            ConversationEventEntity(
                msgId,
                "TEXT",
                bytes,
                null,
                timestamp,
                senderId,
            )
        )
        val builder = repository
            .eventBuilder(msgId, timestamp, senderId)
            .setText(
                TextMessageV1.newBuilder().setText(bytes)
            )
        val event: ConversationEventV1 = builder.build()
        try {
            repository.publishEvent(msgId, msgId, event)
        } catch (error: Exception) {
            repository.database.conversationEventDao().updateDeliveryState(msgId, "FAILED")
            throw error
        }
    }
}
