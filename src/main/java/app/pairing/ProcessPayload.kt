package app.pairing

import kotlin.coroutines.Continuation

/**
 * A pasted, scanned or opened invitation or response link, as a pairing step that
 * beginPairing runs (acceptPayload, SendMessageJob and InputCallback hand it over).
 */
class ProcessPayload(
    private val controller: PairingController,
    private val payload: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        controller.step { controller.processPayload(payload.trim()) }
    }
}
