/*
 * Switches the chat input between the emoji panel and the keyboard using two Compose states. While
 * enabledState is false, it saves the keyboard height, requests focus, marks the state enabled,
 * picks a transition from the captured height and hides the keyboard. Once enabledState is true, a
 * call only sets the transition back to TO_KEYBOARD.
 */
package app.chat2;

import android.content.Context;
import android.content.res.Configuration;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmojiModeAction implements Function0 {
    public final MutableState enabledState;
    /**
     * This height is fixed when the action is built. The transition choice uses this value, not
     * keyboardHeightState.
     */
    public final int keyboardHeight;
    public final Context context;
    public final Configuration configuration;
    public final MutableState modeState;
    public final FocusRequester focusRequester;
    public final MutableIntState keyboardHeightState;
    public final SoftwareKeyboardController keyboard;

    public EmojiModeAction(int keyboardHeight, FocusRequester focusRequester, SoftwareKeyboardController keyboard,
            MutableState enabledState, MutableState modeState,
            Context context, Configuration configuration, MutableIntState keyboardHeightState) {
        this.keyboardHeight = keyboardHeight;
        this.focusRequester = focusRequester;
        this.keyboard = keyboard;
        this.enabledState = enabledState;
        this.modeState = modeState;
        this.context = context;
        this.configuration = configuration;
        this.keyboardHeightState = keyboardHeightState;
    }

    @Override
    public final Object invoke() {
        // enabledState must hold a Boolean; null would fail the unboxing.
        boolean enabled = (Boolean) enabledState.getValue();
        MutableState modeState = this.modeState;
        // When the state is already enabled, only the mode switches back to keyboard. Nothing is
        // saved and the keyboard is left as it is.
        if (enabled) {
            modeState.setValue(KeyboardTransition.TO_KEYBOARD);
        } else {
            // In this branch, saving comes first, before focus, the state writes and hiding the
            // keyboard.
            ChatMessageKt.saveKeyboardHeight(context, configuration, keyboardHeightState, keyboardHeight);
            ChatMessageKt.requestFocus(focusRequester);
            // After this write, the next invoke takes the first branch instead.
            enabledState.setValue(Boolean.TRUE);
            // A positive keyboardHeight selects TO_EMOJI. Zero or negative selects NONE.
            modeState.setValue(keyboardHeight > 0 ? KeyboardTransition.TO_EMOJI : KeyboardTransition.NONE);
            // The keyboard is optional.
            if (keyboard != null) {
                keyboard.hide();
            }
        }
        return Unit.INSTANCE;
    }
}
