/*
 * While isPlaying is true at each check, writes the MediaPlayer's current position in
 * milliseconds, as a Float, into positionState every 100 ms. A null player or any thrown error
 * writes 0f instead.
 */
package app.chat2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Aktualisiert [positionState] alle 100 ms mit der Abspielposition, solange [isPlaying] gesetzt ist. */
suspend fun CoroutineScope.playbackPositionPoller(
    isPlaying: MutableState<Any?>,
    player: MutableState<Any?>,
    positionState: MutableFloatState,
) {
    while (isPlaying.value as Boolean) {
        positionState.floatValue =
            try {
                (player.value as android.media.MediaPlayer?)?.currentPosition?.toFloat() ?: 0f
            } catch (_: Throwable) { 0f }
        delay(100L)
    }
}
