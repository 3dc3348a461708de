package app.work

import app.pairing.MediaPayload
import androidx.compose.runtime.MutableState

/* Holding spot (issue 13): B0_2's kind 10, a recorded video's release, unchanged. It needs the video
   job's MediaPayload.release(); it goes back into B0_2's `when` in place of its TODO("issue 13")
   once voice and video are merged. Out of the build. */
public class B0_2VoiceHold(
  @JvmField public val s: Int,
  @JvmField public val U: Any?,
  @JvmField public val V: Any?,
) {
  @Suppress("UNCHECKED_CAST")
  fun invoke(): Any? {
    return when (s) {
      // The payload is released before the held value is cleared.
      10 -> {
        (U as MediaPayload).release()
        (V as MutableState<Any?>).value = null
        Unit
      }
      else -> null
    }
  }
}
