/*
 * Runs the round video send inside the controller's chatAction with round = true; a null replyToId
 * reaches the repository as an empty string.
 */
package app.pairing

import kotlin.coroutines.Continuation

/** The send of a recorded round video (InputCallback kind 2), as a reply to [replyToId] when one is given. */
class SendRoundVideoJob(
    private val controller: PairingController,
    private val payload: VideoPayload,
    private val replyToId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = controller.chatAction { controller.repository.sendVideo(payload, replyToId.orEmpty(), round = true) }
}
