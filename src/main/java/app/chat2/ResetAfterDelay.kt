/*
 * Sets state to null 1200 ms after the call, unless trackedTime is 0, in which case it returns at
 * once.
 */
package app.chat2

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetAfterDelay(trackedTime: LongState, state: MutableState<Any?>) {
    if (trackedTime.longValue == 0L) return
    delay(1200L)
    state.value = null
}
