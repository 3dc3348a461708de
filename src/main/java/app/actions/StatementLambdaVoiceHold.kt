package app.actions

import android.media.MediaPlayer
import app.chat2.AudioPlayer

/* Holding spot (issue 13): StatementLambda's kind 22, the voice message's seek, unchanged. It needs
   the voice job's AudioPlayer (currentMessageId, duration and progress as states); it goes back into
   StatementLambda's `when` in place of its TODO("issue 13") once voice is merged. Out of the build. */
class StatementLambdaVoiceHold(val kind: Int, val first: Any?, val second: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun invoke(p1: Any?): Any? {
    when (kind) {
      22 -> {
        val target = p1 as Float
        val player = first as AudioPlayer
        val messageId = second as String
        // Seeking only applies to the message that is currently playing
        if (player.currentMessageId.value == messageId && player.isPlaying.value) {
          // For example, with duration 3000, a target of 3500 becomes 3000 and -20 becomes 0.
          val clamped = target.coerceIn(0.0F, player.duration.floatValue)
          val progress = player.progress
          progress.floatValue = clamped
          val mediaPlayer: MediaPlayer? = player.mediaPlayer
          // MediaPlayer.seekTo takes whole milliseconds, so the fraction is truncated; 1234.9
          // becomes 1234. With no player, only progress changes.
          mediaPlayer?.seekTo(progress.floatValue.toInt())
        }
        return Unit
      }
    }
    return null
  }
}
