/*
 * Edits one of this phone's sent text messages. It validates the new text and stores it with a new
 * edit time. Then it either rewrites a still-pending outgoing copy or sends an EDIT mutation.
 */
package app.pairing

import com.ixvario.lovedoves.protocol.v1.MessageMutationV1

class EditTextMessage(
    private val text: String,
    private val repository: PairingRepository,
    private val messageId: String,
) {
    suspend fun run() {
        val editedText = text.trim()
        // Length is checked after trimming, so surrounding whitespace doesn't count toward the
        // 4000 limit.
        require(editedText.isNotEmpty() && editedText.length <= 4000)
        val message = requireNotNull(repository.database.conversationEventDao().findEvent(messageId))
        // Only outgoing TEXT events can be edited; anything else fails with
        // IllegalArgumentException before any write.
        require(message.outgoing && message.kind == "TEXT")
        repository.ensureReady()
        // Edit times always increase, even if the clock goes back: clock 1000, stored 1500 gives
        // 1501.
        val editedAt = maxOf(System.currentTimeMillis(), message.editedAtEpochMillis + 1L)
        // Exactly one row must change, otherwise require throws and nothing is sent.
        require(repository.database.conversationEventDao().updateEditedBody(messageId, editedText, editedAt) == 1)
        // When rewritePendingOutgoing returns false, the edit goes out as a separate mutation.
        if (!repository.rewritePendingOutgoing(messageId)) {
            repository.sendMutation(
                messageId,
                MessageMutationV1.Action.EDIT,
                editedText,
                editedAt,
            )
        }
    }

}
