/*
 * Reacts to a MediaPlayer finishing playback by resetting the playback state its kind points at.
 * Kinds 0 and 1 reset a playing flag and a progress value held in Compose state. The default kind
 * resets an AudioPlayer and reports the finished source to that player's completion callback.
 */
package app.chat2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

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
                ((MutableState) this.owner).setValue(Boolean.FALSE);
                ((MutableFloatState) this.source).setFloatValue(0.0f);
                mediaPlayer.seekTo(1);
                return;
            case 1:
                ChatScreens.setFlagState((MutableState) this.owner, false);
                ((MutableFloatState) this.source).setFloatValue(0.0f);
                mediaPlayer.seekTo(1);
                return;
            default:
                AudioPlayer audioPlayer = (AudioPlayer) this.owner;
                // A completion from a player that is no longer the AudioPlayer's current one is
                // ignored, so a stale player cannot reset state that belongs to newer playback.
                if (audioPlayer.player == mediaPlayer) {
                    audioPlayer.setPlaying(false);
                    audioPlayer.progress.setFloatValue(0.0f);
                    mediaPlayer.seekTo(0);
                    // The callback runs last, after the flag, progress and position are reset, and
                    // receives the source cast to String.
                    Function1 valueCallback = audioPlayer.onCompleted;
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
