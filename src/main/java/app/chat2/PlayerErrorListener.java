/*
 * Error callback that releases the owning AudioPlayer only when the failing MediaPlayer is that
 * player's current one.
 */
package app.chat2;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer this$0;

    public PlayerErrorListener(AudioPlayer receiver$0) {
        this.this$0 = receiver$0;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int n, final int n2) {
        if (this.this$0.player == player) {
            this.this$0.release();
        }
        // Returning true reports the error as handled.
        return true;
    }
}
