/*
 * Wraps a text send as a suspend job. chatAction runs a TextSendCoroutine built from the text, the
 * controller's repository and the reply id, where a null replyToId becomes an empty string.
 */
package app.pairing

import kotlin.coroutines.Continuation

/**
 * The text send that InputCallback (kind 0) and sendTextMessage hand to the controller's
 * beginPairing: [text], as a reply to [replyToId] when one is given, stored as SENDING and sent to
 * the partner's mailbox. A refused or failed send leaves its message in statusView.
 */
class SendTextJob(
    private val controller: PairingController,
    private val text: String,
    private val replyToId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        controller.chatAction { TextSendCoroutine(text, controller.repository, replyToId.orEmpty())() }
    }
}
