/*
 * Runs FetchStateContinuation once per gesture on the node through awaitEachGesture, so the
 * owner's up-down difference is rewritten after each gesture.
 */
package app.dispatch2

import app.gestures.GestureLoop
import app.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class StateCollectorContinuation(val node: PointerInputScope, val owner: ContentCollector) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GestureLoop.awaitEachGesture(node, FetchStateContinuation(owner))
    }
}
