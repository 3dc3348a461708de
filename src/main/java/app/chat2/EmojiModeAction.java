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
    public final int emojiMode;
    public final Context context;
    public final Configuration configuration;
    public final MutableState modeState;
    public final FocusRequester cameraState;
    public final MutableIntState settings;
    public final SoftwareKeyboardController callback;

    public EmojiModeAction(int emojiMode, FocusRequester cameraState, SoftwareKeyboardController callback,
            MutableState enabledState, MutableState modeState,
            Context context, Configuration configuration, MutableIntState settings) {
        this.emojiMode = emojiMode;
        this.cameraState = cameraState;
        this.callback = callback;
        this.enabledState = enabledState;
        this.modeState = modeState;
        this.context = context;
        this.configuration = configuration;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        boolean enabled = (Boolean) enabledState.getValue();
        MutableState modeState = this.modeState;
        // When the state is already enabled, only the mode switches back to keyboard. Nothing is
        // saved and no callback runs.
        if (enabled) {
            modeState.setValue(KeyboardTransition.TO_KEYBOARD);
        } else {
            // The keyboard height is saved before any state changes, so it reflects the layout
            // before the switch.
            ChatMessageKt.saveKeyboardHeight(context, configuration, settings, emojiMode);
            ChatMessageKt.requestFocus(cameraState);
            enabledState.setValue(Boolean.TRUE);
            // A positive emojiMode selects TO_EMOJI. Zero or negative selects NONE.
            modeState.setValue(emojiMode > 0 ? KeyboardTransition.TO_EMOJI : KeyboardTransition.NONE);
            SoftwareKeyboardController callback = this.callback;
            // The callback is optional. A non-null one must be a SoftwareKeyboardController, or the cast throws.
            if (callback != null) {
                ((SoftwareKeyboardController) callback).hide();
            }
        }
        return Unit.INSTANCE;
    }
}
