package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

/** Wartet einen Frame ab und ruft dann den Tastatur-Controller [onDone] auf –
 * nur wenn [isKeyboardVisible] gesetzt ist und nicht gerade zur Tastatur gewechselt wird. */
suspend fun CoroutineScope.emojiKeyboardCoroutine(
    onDone: w1.F0_2?,
    isKeyboardVisible: M0.g0_2,
    keyboardMode: M0.g0_2,
) {
    // If the keyboard is hidden or a switch to the keyboard is underway, onDone is never called,
    // not even after the frame.
    if (!(isKeyboardVisible.value as Boolean) || keyboardMode.value as ErrorKind == ErrorKind.TO_KEYBOARD) {
        return
    }
    // einen Frame abwarten
    M0.A_2.r(currentCoroutineContext()).C { }
    // A null onDone still waits out the frame.
    if (onDone != null) {
        (onDone as w1.k0_2).a()
    }
}
