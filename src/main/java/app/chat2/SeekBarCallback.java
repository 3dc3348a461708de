package app.chat2;

import android.media.MediaPlayer;
import app.core.Unit;
import app.functions.ValueCallback;
import app.math.Timing;
import app.work.MutableState;
import app.work.ObservedState;

/**
 * Both kinds behave the same way. The value must be a non-null Float: null fails on unboxing, and
 * any other type fails the cast.
 */
public final class SeekBarCallback implements ValueCallback {
    public final int kind;
    public final MutableState $playerState;
    public final ObservedState $progressState;

    public SeekBarCallback(ObservedState progressState, MutableState playerState, int kind) {
        this.kind = kind;
        this.$progressState = progressState;
        this.$playerState = playerState;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        float progress = (Float) value;
        switch (kind) {
            case 0:
                {
                    // The progress is recorded before the seek, so the state updates even when no
                    // player exists.
                    this.$progressState.record(progress);
                    MediaPlayer player = (MediaPlayer) this.$playerState.getValue();
                    if (player != null) {
                        player.seekTo(Timing.toMillis(progress));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$progressState.record(progress);
                    MediaPlayer player = (MediaPlayer) this.$playerState.getValue();
                    if (player != null) {
                        player.seekTo(Timing.toMillis(progress));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
