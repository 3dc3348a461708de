/*
 * Delivers a pending string once, after the next frame, when mode is 0, the enabled flag is off
 * and no keyboard transition is running.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.stringStateCoroutine(
    mode: Int,
    onInvoke: (String) -> Unit,
    valueState: MutableState<String?>,
    enabledState: MutableState<Boolean>,
    selectedState: MutableState<KeyboardTransition>,
) {
    // The value is read before the frame wait, so the callback gets the string seen here.
    val savedValue: String? = valueState.value
    if (savedValue != null
        && mode == 0
        && !enabledState.value
        && selectedState.value == KeyboardTransition.NONE
    ) {
        // Hands the value on only after the next frame has been drawn
        withFrameNanos { }
        // The state is cleared before the callback so that a later run cannot deliver the same
        // value twice.
        valueState.value = null
        onInvoke(savedValue)
    }
}
