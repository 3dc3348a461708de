/*
 * Delegates every flow operation to one MutableStateFlow that starts at null; set writes its
 * value, so collectors see each new message and also see null once it is cleared.
 */
package app.pairing

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The controller's pending message (the last failed action's), a state flow that the Java callers
 * clear with set(null), as ToastJob does once it has shown the message.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class PendingMessage : MutableStateFlow<String?> by MutableStateFlow(null) {
    fun set(message: String?) {
        value = message
    }
}
