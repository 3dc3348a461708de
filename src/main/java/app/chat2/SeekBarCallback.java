/*
 * Slider callback that takes a float position and stores it in the progress state. It then seeks
 * the MediaPlayer held in the player state to that position, rounded to a whole number. Both kinds
 * run the same steps.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class SeekBarCallback implements Function1 {
    public final int kind;
    public final MutableState $playerState;
    public final MutableFloatState $progressState;

    public SeekBarCallback(MutableFloatState progressState, MutableState playerState, int kind) {
        this.kind = kind;
        this.$progressState = progressState;
        this.$playerState = playerState;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The argument must be a Float, or the cast fails. The value serves both as the slider
        // progress and as the seek target.
        float progress = (Float) value;
        switch (kind) {
            case 0:
                {
                    // Progress is updated even when no player exists yet, so the slider still
                    // moves.
                    this.$progressState.setFloatValue(progress);
                    MediaPlayer player = (MediaPlayer) this.$playerState.getValue();
                    if (player != null) {
                        // roundToInt rounds to the nearest integer; for example, 1234.6 becomes
                        // 1235 for seekTo, which takes milliseconds. A NaN position makes
                        // roundToInt throw.
                        player.seekTo(MathKt.roundToInt(progress));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$progressState.setFloatValue(progress);
                    MediaPlayer player = (MediaPlayer) this.$playerState.getValue();
                    if (player != null) {
                        player.seekTo(MathKt.roundToInt(progress));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
