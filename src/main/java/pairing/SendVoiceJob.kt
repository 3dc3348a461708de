package pairing

import app.pairing.AudioPayload
import app.pairing.PairingController
import kotlin.coroutines.Continuation

/** The send of a voice message (InputCallback kind 1), as a reply to [replyToId] when one is given. */
class SendVoiceJob(
    private val controller: PairingController,
    private val payload: AudioPayload,
    private val replyToId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = controller.chatAction { controller.repository.sendVoice(payload, replyToId.orEmpty()) }
}
