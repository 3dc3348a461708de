/*
 * Clears a nullable string state 600 ms after the call, but only if it still holds the value read
 * at the start. A null value returns at once, and a newer value set during the wait is kept.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

private class ClearDelayedValue(private val valueState: MutableState<String?>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialCodePoints
        val current = valueState.value ?: return
        delay(600L)
        dialCodePoints
        if (valueState.value == current) {
            valueState.value = null
        }
    }
}
