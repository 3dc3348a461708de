/*
 * Drives emojiMode by the bottom inset. TO_EMOJI with a zero inset resets it to NONE at once.
 * TO_KEYBOARD with a positive inset waits 120 ms, saves the inset as keyboard height, clears
 * hideEmojiArea, waits 100 ms and resets to NONE. Any other pair returns with nothing changed.
 */
package app.chat2

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Setzt Mode nach erfolgreichem Tastatur-Show bzw. Verbergen zurück. */
suspend fun CoroutineScope.emojiPickerStateCoroutine(
    insetBottom: Int,
    emojiMode: MutableState<Any?>,
    context: Context,
    configuration: Configuration,
    keyboardHeightState: MutableIntState,
    hideEmojiArea: MutableState<Any?>,
) {
    if (emojiMode.value as KeyboardTransition == KeyboardTransition.TO_EMOJI && insetBottom == 0) {
        emojiMode.value = KeyboardTransition.NONE
        return
    }
    if (emojiMode.value as KeyboardTransition != KeyboardTransition.TO_KEYBOARD || insetBottom <= 0) return
    delay(120L)
    saveKeyboardHeight(context, configuration, keyboardHeightState, insetBottom)
    hideEmojiArea.value = false
    delay(100L)
    emojiMode.value = KeyboardTransition.NONE
}
