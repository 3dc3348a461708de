package app.chat2;

import android.media.MediaPlayer;
import B5.c_2;
import M0.g0_2;
import M0.k0_2;

/**
 * Kinds 0 and 1 clear a flag, reset progress to 0 and seek to 1 ms. Any other kind expects an
 * AudioPlayer as owner and a String as source.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object owner;
    public final Object source;

    public MediaCompletionListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.source = obj2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                ((g0_2) this.owner).setValue(Boolean.FALSE);
                ((k0_2) this.source).h(0.0f);
                mediaPlayer.seekTo(1);
                return;
            case 1:
                ChatScreens.setFlagState((g0_2) this.owner, false);
                ((k0_2) this.source).h(0.0f);
                mediaPlayer.seekTo(1);
                return;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) this.owner;
                // The guard skips completions from a player that has since been replaced.
                if (audioPlayer.player == mediaPlayer) {
                    audioPlayer.setPlaying(false);
                    audioPlayer.progress.h(0.0f);
                    // Seeks to 0, unlike kinds 0 and 1, which seek to 1.
                    mediaPlayer.seekTo(0);
                    c_2 valueCallback = audioPlayer.onCompleted;
                    // The completion callback is optional; when it is null, nothing is reported.
                    if (valueCallback != null) {
                        valueCallback.invoke((String) this.source);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
