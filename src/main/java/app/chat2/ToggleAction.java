/*
 * One action type with four behaviours chosen by mode, each reading source and writing target.
 * Mode 0 forces a KeyboardTransition, mode 1 copies a set, and mode 2 maps a string to a JoinMode.
 * Mode 3, or any other value, toggles a MediaPlayer and records whether it is playing.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ToggleAction implements Function0 {
    /**
     * Fixed at construction. It also decides which types source and target must hold; a mismatch
     * fails with a ClassCastException in invoke.
     */
    public final int mode;
    public final MutableState source;
    public final MutableState target;

    public ToggleAction(MutableState source, MutableState target, int p1) {
        this.mode = p1;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // A null source value fails the unboxing. A false value leaves target untouched.
                boolean isNudityDetected = (boolean) ((Boolean) source.getValue());
                if (isNudityDetected) {
                    KeyboardTransition currentTransition = (KeyboardTransition) target.getValue();
                    // Writes only when the value would change, so this branch never writes
                    // TO_KEYBOARD over an existing TO_KEYBOARD.
                    if (currentTransition != KeyboardTransition.TO_KEYBOARD) {
                        target.setValue(KeyboardTransition.TO_KEYBOARD);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Set previousSet = (Set) ((Set) source.getValue());
                // Stores whatever set source holds, including null.
                target.setValue(previousSet);
                return Unit.INSTANCE;
            }
            case 2: {
                String value = (String) source.getValue();
                // Empty or whitespace-only text gives INVITE_CODE; text such as ab gives
                // INVITE_METHOD.
                JoinMode targetType = StringsKt.isBlank(value) ? JoinMode.INVITE_CODE
                        : JoinMode.INVITE_METHOD;
                target.setValue(targetType);
                return Unit.INSTANCE;
            }
            case 3: {
                MediaPlayer currentPlayer = (MediaPlayer) ((MediaPlayer) source
                        .getValue());
                // With no player, nothing happens and target keeps its old value.
                if (currentPlayer != null) {
                    boolean isPlaying = (boolean) currentPlayer.isPlaying();
                    if (isPlaying) {
                        currentPlayer.pause();
                        target.setValue(Boolean.FALSE);
                    } else {
                        currentPlayer.start();
                        target.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            // Same as mode 3, so any mode outside 0 to 2, including negatives, toggles playback.
            default: {
                MediaPlayer currentPlayer = (MediaPlayer) ((MediaPlayer) source
                        .getValue());
                if (currentPlayer != null) {
                    boolean isPlaying = (boolean) currentPlayer.isPlaying();
                    if (isPlaying) {
                        currentPlayer.pause();
                        target.setValue(Boolean.FALSE);
                    } else {
                        currentPlayer.start();
                        target.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
