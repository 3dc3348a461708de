/*
 * Sends a text message: it trims and validates the text, stores a TEXT event row under a new
 * random id, then builds and publishes the matching protocol event. A publish failure marks that
 * row FAILED and rethrows.
 */
package app.pairing

import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.TextMessageV1
import java.util.UUID
import messaging.storage.ConversationEventEntity

internal class TextSendCoroutine(
    private val text: String,
    private val repository: PairingRepository,
    private val replyToId: String,
) {
    suspend operator fun invoke() {
        val trimmed = text.trim()
        // The trimmed length must be 1 to 4000. For example, "  hi  " passes as "hi", while
        // whitespace-only text trims to length 0 and require throws IllegalArgumentException
        // before anything is stored.
        kotlin.require(trimmed.length > 0 && trimmed.length <= 4000)
        val replyTo = repository.resolveReplyTo(replyToId)
        val msgId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()
        // The local event row is inserted before publishing, so a publish failure still leaves the
        // message stored, marked FAILED as the video path does.
        repository.database.conversationEventDao().insertEvent(
            ConversationEventEntity(
                msgId,
                "TEXT",
                trimmed,
                null,
                timestamp,
                replyTo,
            )
        )
        val builder = repository
            .eventBuilder(msgId, timestamp, replyTo)
            .setText(
                TextMessageV1.newBuilder().setText(trimmed)
            )
        val event: ConversationEventV1 = builder.build()
        try {
            repository.publishEvent(msgId, msgId, event)
        } catch (error: Exception) {
            // Only Exception subclasses are caught. The row's delivery state changes to FAILED,
            // then the same error propagates to the caller.
            repository.database.conversationEventDao().updateDeliveryState(msgId, "FAILED")
            throw error
        }
    }
}
