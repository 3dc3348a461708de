/*
 * Runs when a MediaPlayer finishes preparing: copies its duration and video aspect ratio into
 * Compose float states, then exposes the player through a MutableState.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

/**
 * Publishes the prepared player's duration, aspect ratio and the player itself.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MutableFloatState service;
    public final MutableFloatState request;
    public final MutableState<MediaPlayer> flag;

    public VideoPreparedListener(MutableFloatState service, MutableFloatState request, MutableState<MediaPlayer> flag) {
        this.service = service;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        float duration = mediaPlayer.getDuration();
        // getDuration can return -1 when no duration is known; values below 1, such as -1 or 0,
        // are stored as 1.0.
        if (duration < 1) {
            duration = 1.0f;
        }
        this.service.setFloatValue(duration);
        // Skipped when either dimension is zero, which leaves the previous ratio; 1920 by 1080
        // gives about 1.78.
        if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            this.request.setFloatValue((float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight());
        }
        mediaPlayer.seekTo(1);
        // Published last, so a reader observing the player finds duration and ratio already set.
        this.flag.setValue(mediaPlayer);
    }
}
