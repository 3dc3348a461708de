package app.chat2;

import android.content.Context;
import android.content.res.Configuration;

import kotlin.Unit;

public final class EmojiModeAction implements B5.a_2 {
    public final M0.g0_2 enabledState;
    public final int emojiMode;
    public final Context context;
    public final Configuration configuration;
    public final M0.g0_2 modeState;
    public final d1.p_2 cameraState;
    public final M0.l0_2 settings;
    public final w1.F0_2 callback;

    public EmojiModeAction(int emojiMode, d1.p_2 cameraState, w1.F0_2 callback,
            M0.g0_2 enabledState, M0.g0_2 modeState,
            Context context, Configuration configuration, M0.l0_2 settings) {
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
    public final Object a() {
        boolean enabled = (Boolean) enabledState.getValue();
        M0.g0_2 modeState = this.modeState;
        // When the state is already enabled, only the mode switches back to keyboard. Nothing is
        // saved and no callback runs.
        if (enabled) {
            modeState.setValue(ErrorKind.TO_KEYBOARD);
        } else {
            // The keyboard height is saved before any state changes, so it reflects the layout
            // before the switch.
            ChatMessageKt.saveKeyboardHeight(context, configuration, settings, emojiMode);
            d1.p_2.b(cameraState);
            enabledState.setValue(Boolean.TRUE);
            // A positive emojiMode selects TO_EMOJI. Zero or negative selects NONE.
            modeState.setValue(emojiMode > 0 ? ErrorKind.TO_EMOJI : ErrorKind.NONE);
            w1.F0_2 callback = this.callback;
            // The callback is optional. A non-null one must be a w1.k0_2, or the cast throws.
            if (callback != null) {
                ((w1.k0_2) callback).a();
            }
        }
        return Unit.INSTANCE;
    }
}
