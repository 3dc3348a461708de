package app.chat2

import kotlin.coroutines.Continuation

/** Runs [callback], a suspending function, as a job of its own (PairingConfirmAction kind 1). */
class CallbackInvokeJob(
    private val callback: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = callback()
}
