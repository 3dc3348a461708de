package app.chat2

import androidx.compose.runtime.MutableState
import app.pairing.ChatState
import app.pairing.Conversation
import kotlinx.coroutines.CoroutineScope

// Clears the selected message id once that message is no longer part of the conversation.
class SelectionResetEffect(
    val chatResultState: MutableState<ChatState?>,
    val selectedIdState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversation: Conversation? = chatResultState.value as? Conversation
        // Any state that is not a Conversation counts as having no messages, so the selection is
        // cleared then too.
        if (selectedIdState.value != null) {
            val exists = conversation?.messages?.any { it.id == selectedIdState.value } == true
            if (!exists) {
                selectedIdState.value = null
            }
        }
    }
}
