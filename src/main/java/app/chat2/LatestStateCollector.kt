/*
 * Tracks one pointer inside a pointer-input scope and consumes its changes while it stays pressed
 * and less than 500 ms have passed since the initial change. Results are shared through the refs:
 * currentRef holds the latest change, and doneFlag becomes true only when the pointer is missing
 * from an event.
 */
package app.chat2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

private class LatestStateCollector(
    private val currentRef: Ref.ObjectRef<PointerInputChange>,
    private val initialRef: PointerInputChange,
    private val doneFlag: Ref.BooleanRef,
) {
    suspend fun AwaitPointerEventScope.collect() {
            while (true) {
                    val current = currentRef.element
                    // With the initial change at 1000 ms, a change at 1500 ms ends the loop, while
                    // one at 1499 ms waits for another event.
                    if (!current.pressed || current.uptimeMillis - initialRef.uptimeMillis >= 500L) {
                        return
                    }

                val event = awaitPointerEvent(PointerEventPass.Main)
                val fresh = event.changes.firstOrNull { it.id == initialRef.id }
                // A missing id sets doneFlag before returning, so callers can tell this exit from
                // a release or a timeout.
                if (fresh == null) {
                    doneFlag.element = true
                    return
                }

                currentRef.element = fresh
                fresh.consume()
                val freshRef = currentRef.element
                if (!freshRef.pressed || freshRef.uptimeMillis - initialRef.uptimeMillis >= 500L) {
                    return
                }
            }
    }
}
