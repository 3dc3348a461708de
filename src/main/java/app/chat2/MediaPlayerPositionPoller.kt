/*
 * Copies a MediaPlayer's playback position into a float state every 100 ms while the shared
 * playing flag stays true.
 */
package app.chat2

import android.media.MediaPlayer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * All three states are shared with the caller, which starts and stops polling by changing
 * isPlaying.
 */
internal class MediaPlayerPositionPoller(
    private val isPlaying: MutableState<Boolean>,
    private val player: MutableState<MediaPlayer?>,
    private val progress: MutableFloatState,
) {
    /**
     * Returns once isPlaying is false at the loop check, and cancelling the calling coroutine ends
     * it at the delay.
     */
    suspend fun CoroutineScope.poll() {
        while (isPlaying.value) {
            // A missing player or a throwing currentPosition reports 0.
            val position = runCatching { player.value?.currentPosition?.toFloat() ?: 0f }
                .getOrDefault(0f)
            // The value is currentPosition in milliseconds, not a fraction; 2.5 s into playback
            // stores 2500f.
            progress.floatValue = position
            // isPlaying is rechecked every 100 ms, so polling stops within one interval after it
            // turns false.
            delay(100L)
        }
    }
}
