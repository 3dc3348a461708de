package app.chat2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

/**
 * Tells a short tap from a long press. After a long press it follows the pointer, reports how far
 * it was slid to the left, and stops on a slide far enough to the left (cancel) or upwards (lock).
 */
private class GestureLoop(
  private val onShortPress: () -> Unit,
  private val onLongPress: () -> Unit,
  private val onProgress: (Float) -> Unit,
  private val cancelDistance: Float,
  private val lockDistance: Float,
  private val onCancel: () -> Unit,
  private val onLock: () -> Unit,
  private val onIdle: () -> Unit,
) : Any() {

  /**
   * Any earlier gesture on this pointer must already be finished, because each call handles
   * exactly one press, from down to lift.
   */
  suspend fun AwaitPointerEventScope.run() {
    // Reacts even when another handler has already consumed the down event.
    val firstSample = awaitFirstDown(requireUnconsumed = false)
    var current: PointerInputChange = firstSample
    var done = false

    // Follows the pointer until it is lifted or the long-press delay has passed.
    withTimeoutOrNull(500L) {
      while (true) {
        // Only the first pointer is followed. If it drops out of an event, the gesture ends
        // without any callback.
        val change = awaitPointerEvent().changes.firstOrNull { it.id == firstSample.id }
        if (change == null) {
          done = true
          break
        }
        current = change
        if (!change.pressed) {
          break
        }
      }
    }
    if (done) {
      return
    }
    val sample = current
    // A long press is either still held when the 500 ms timeout fires, or released at or after 500
    // ms. Anything shorter is a short press.
    if (sample.pressed || sample.uptimeMillis - firstSample.uptimeMillis >= 500L) {
      onLongPress()

      while (true) {
        // The first pass reuses the last sample from the timeout phase, so no new event is awaited
        // yet.
        val sample = current
        val x = sample.position.x - firstSample.position.x
        val y = sample.position.y - firstSample.position.y
        fun clamp(value: Float, min: Float, max: Float): Float =
          kotlin.math.max(min, kotlin.math.min(value, max))
        val progress =
          if (x < 0.0f && abs(x) >= abs(y))
            // Example: cancelDistance 200 and x = -50 give 0.25. A distance below 1 is treated as
            // 1, which avoids dividing by zero.
            clamp(-x / if (cancelDistance < 1.0f) 1.0f else cancelDistance, 0.0f, 1.0f)
          else 0.0f
        onProgress(progress)
        val action =
          when {
            // Ties go to cancel. Lock needs a strictly more vertical slide.
            x <= -cancelDistance && abs(x) >= abs(y) -> GestureAction.CANCEL
            y <= -lockDistance && abs(y) > abs(x) -> GestureAction.LOCK
            else -> GestureAction.NONE
          }
        when (action) {
          GestureAction.CANCEL -> onCancel()
          GestureAction.LOCK -> onLock()
          // A release before either threshold is reached reports idle.
          GestureAction.NONE -> if (!sample.pressed) onIdle()
        }
        // Consumed so other handlers skip this change.
        sample.consume()
        if (action != GestureAction.NONE || !sample.pressed) {
          break
        }
        val next =
          awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull { it.id == firstSample.id }
            ?: return
        current = next
      }
      return
    }
    onShortPress()
  }

}

/** What a slide of the held record button does: nothing yet, cancel (left) or lock (up). */
enum class GestureAction { NONE, CANCEL, LOCK }

/**
 * One press on the record button, as PointerHandler hands it to awaitEachGesture: [GestureLoop]
 * with PointerHandler's callbacks and distances, as the compiled form of a suspend lambda on the
 * pointer's restricted scope.
 */
class PointerGestureCoroutine private constructor(
  block: (AwaitPointerEventScope, kotlin.coroutines.Continuation<Unit>) -> Any?,
) : (AwaitPointerEventScope, kotlin.coroutines.Continuation<Unit>) -> Any? by block {
  constructor(
    onShortPress: () -> Any?,
    onLongPress: () -> Any?,
    onProgress: (Any?) -> Any?,
    cancelDistance: Float,
    lockDistance: Float,
    onCancel: () -> Any?,
    onLock: () -> Any?,
    onIdle: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
  ) : this(gesture(GestureLoop({ onShortPress() }, { onLongPress() }, { onProgress(it) }, cancelDistance, lockDistance, { onCancel() }, { onLock() }, { onIdle() })))
}

@Suppress("UNCHECKED_CAST")
private fun gesture(loop: GestureLoop): (AwaitPointerEventScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
  val block: suspend AwaitPointerEventScope.() -> Unit = { with(loop) { run() } }
  return block as (AwaitPointerEventScope, kotlin.coroutines.Continuation<Unit>) -> Any?
}
