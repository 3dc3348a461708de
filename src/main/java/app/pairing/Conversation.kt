/*
 * Chat state holding a completed pair and its conversation events.
 */
package app.pairing

import messaging.storage.ConversationEventEntity
import messaging.storage.PairStateEntity

data class Conversation(
    val pair: PairStateEntity, val messages: List<ConversationEventEntity>,
) : ChatState
