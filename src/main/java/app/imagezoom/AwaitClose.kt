/*
 * Suspends a channel producer until its channel is closed or its coroutine is cancelled, then runs
 * the cleanup block exactly once; the finally clause makes the block run in both cases.
 */
package app.imagezoom

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.coroutines.resume

@OptIn(ExperimentalContracts::class)
public suspend inline fun ProducerScope<*>.awaitClose(crossinline block: () -> Unit): Unit {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    // Rejects calls made from a child coroutine, whose Job is not this producer scope.
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        block()
    }
}
