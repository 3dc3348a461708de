/*
 * Polls an AudioPlayer every 100 ms while it plays, copying the MediaPlayer's current position in
 * milliseconds into the player's progress as a Float, and returns once a check finds playback
 * stopped.
 */
package app.chat2

import android.media.MediaPlayer
import kotlinx.coroutines.delay

suspend fun audioPositionPoller(player: AudioPlayer) {
    while (true) {
        if (!player.isPlaying()) {
            break
        }
        // Playback can stop between the two checks; then no update is made and the loop ends on
        // its next pass.
        if (player.isPlaying()) {
            var progressValue: Float
            try {
                val mediaPlayer: MediaPlayer? = player.player
                progressValue = if (mediaPlayer != null) {
                    mediaPlayer.currentPosition.toFloat()
                } else {
                    // A missing MediaPlayer is also reported as zero.
                    0.0f
                }
            } catch (thr: Throwable) {
                // A failed position read is reported as position zero
                progressValue = 0.0f
            }
            player.progress.update(value = progressValue)
        }
        delay(100L)
    }
}
