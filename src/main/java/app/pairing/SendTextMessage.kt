package app.pairing

import com.ixvario.lovedoves.protocol.v1.MessageMutationV1

class SendTextMessage(
    private val text: String,
    private val repository: PairingRepository,
    private val conversationId: String,
) {
    suspend fun run() {
        val statusText = text.trim()
        // Length is checked after trimming, so surrounding whitespace doesn't count toward the
        // 4000 limit.
        require(statusText.isNotEmpty() && statusText.length <= 4000)
        val message = requireNotNull(repository.database.conversationEventDao().findEvent(conversationId))
        require(message.outgoing && message.kind == "TEXT")
        repository.ensureReady()
        // Edit times always increase, even if the clock goes back: clock 1000, stored 1500 gives
        // 1501.
        val editedAt = maxOf(System.currentTimeMillis(), message.editedAtEpochMillis + 1L)
        require(repository.database.conversationEventDao().updateEditedBody(conversationId, statusText, editedAt) == 1)
        if (!repository.rewritePendingOutgoing(conversationId)) {
            repository.sendMutation(
                conversationId,
                MessageMutationV1.Action.EDIT,
                statusText,
                editedAt,
            )
        }
    }

}
