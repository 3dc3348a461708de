package app.chat2

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

/** Wartet einen Frame ab und ruft dann den Tastatur-Controller [keyboard] auf –
 * nur wenn [isKeyboardVisible] gesetzt ist und nicht gerade zur Tastatur gewechselt wird. */
suspend fun CoroutineScope.emojiKeyboardCoroutine(
    keyboard: SoftwareKeyboardController?,
    isKeyboardVisible: MutableState<Any?>,
    keyboardMode: MutableState<Any?>,
) {
    // If the keyboard is hidden or a switch to the keyboard is underway, hide() is never called,
    // not even after the frame.
    if (!(isKeyboardVisible.value as Boolean) || keyboardMode.value as KeyboardTransition == KeyboardTransition.TO_KEYBOARD) {
        return
    }
    // einen Frame abwarten
    currentCoroutineContext()[MonotonicFrameClock]!!.withFrameNanos { }
    // A null keyboard still waits out the frame.
    if (keyboard != null) {
        keyboard.hide()
    }
}
