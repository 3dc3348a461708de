package app.chat2;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

/**
 * Publishes the prepared player's duration, aspect ratio and the player itself.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final M0.k0_2 service;
    public final M0.k0_2 request;
    public final MutableState<MediaPlayer> flag;

    public VideoPreparedListener(M0.k0_2 service, M0.k0_2 request, MutableState<MediaPlayer> flag) {
        this.service = service;
        this.request = request;
        this.flag = flag;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        float duration = mediaPlayer.getDuration();
        // getDuration() can return -1 when no duration is known; clamping to 1 keeps the value
        // positive.
        if (duration < 1) {
            duration = 1.0f;
        }
        this.service.h(duration);
        // Without a positive width and height the previous ratio is kept; 1920 by 1080 gives about
        // 1.78.
        if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            this.request.h((float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight());
        }
        mediaPlayer.seekTo(1);
        // The player is published last, after duration and ratio are set.
        this.flag.setValue(mediaPlayer);
    }
}
