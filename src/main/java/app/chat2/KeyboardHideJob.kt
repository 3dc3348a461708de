/*
 * Despite its name, this block shows the keyboard. When the keyboard state is TO_KEYBOARD, it
 * focuses the field, waits one frame and then asks the controller to show the keyboard.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class KeyboardHideJob(
    val focusRequester: FocusRequester,
    val keyboard: SoftwareKeyboardController?,
    val keyboardState: MutableState<KeyboardTransition>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (keyboardState.value == KeyboardTransition.TO_KEYBOARD) {
            focusRequester.requestFocus()
            // Wait one frame so the focused field is ready before the keyboard is shown.
            withFrameNanos { }
            // With a null controller the field is still focused, but no keyboard is shown.
            keyboard?.show()
        }
    }
}
