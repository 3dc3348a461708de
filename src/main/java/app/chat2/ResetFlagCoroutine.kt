package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope

/**
 * Does nothing unless the flag is set and mode is 0. onDone runs after the flag is cleared.
 */
suspend fun CoroutineScope.resetFlagCoroutine(
    mode: Int,
    onDone: () -> Unit,
    enabledState: MutableState<Boolean>,
) {
    if (enabledState.value && mode == 0) {
        // Clears the flag only after the next frame has been drawn
        withFrameNanos { }
        enabledState.value = false
        onDone()
    }
}
