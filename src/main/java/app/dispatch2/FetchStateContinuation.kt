/*
 * Measures one pointer gesture from the owner's point of view. It waits on the Initial pass for
 * the first down, then resets the owner's up-down difference to zero. It then reads events until
 * one event has only up changes, and it stores that event's first change position minus the down
 * position.
 */
package app.dispatch2

import app.geometry.Offset
import app.gestures.DownDetection
import app.pointer.PointerChange
import app.pointer.PointerChanges
import app.pointer.PointerPass
import app.pointer.PointerScope

class FetchStateContinuation(val owner: ContentCollector) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        val upDownDifference = owner.upDownDifference
        val down = DownDetection.awaitFirstDown(scope, false, PointerPass.Initial)
        // Resetting at down keeps the previous gesture's value from showing while this one is in
        // progress.
        upDownDifference.value = Offset(0L)

        // Wait until every change of one event is an up, then keep its first change
        var up: PointerChange? = null
        while (up == null) {
            val event = scope.awaitPointerEvent(PointerPass.Initial)
            val changes = event.changes
            var allUp = true
            for (index in 0 until changes.size) {
                if (!PointerChanges.changedToUp(changes[index])) {
                    allUp = false
                    break
                }
            }
            if (allUp) {
                up = event.changes[0]
            }
        }
        // For example, a down at (10, 20) and an up at (40, 5) store (30, -15).
        upDownDifference.value = Offset(Offset.minus(up.position, down.position))
    }
}
