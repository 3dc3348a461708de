/*
 * Handles a MediaPlayer becoming prepared. Kind 0 seeks to the first millisecond and then
 * publishes the player into Compose state. The default kind finishes setting up an AudioPlayer and
 * starts playback.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    public MediaPreparedListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                mediaPlayer.seekTo(1);
                ((MutableState) this.owner).setValue(mediaPlayer);
                return;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) this.owner;
                // Only the AudioPlayer's current player counts; a prepared callback from an older
                // player leaves its state untouched.
                if (audioPlayer.player == mediaPlayer) {
                    int duration = mediaPlayer.getDuration();
                    // A duration of zero or below is raised to 1, so -1 becomes 1 and the stored
                    // duration is never below 1.
                    if (duration < 1) {
                        duration = 1;
                    }
                    audioPlayer.duration.setFloatValue(duration);
                    audioPlayer.setPrepared(true);
                    mediaPlayer.start();
                    audioPlayer.setPlaying(true);
                    return;
                }
                return;
        }
    }
}
