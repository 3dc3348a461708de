package app.work

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.chat2.ChatBackground
import app.chat2.SettingsOverlay
import app.pairing.Conversation
import app.pairing.MediaPayload
import app.pairing.PairingSnapshot
import messaging.storage.ConversationEventEntity

public class B0_2(
  @JvmField public val s: Int,
  @JvmField public val U: Any?,
  @JvmField public val V: Any?,
) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (s) {
      // The callback runs with true before the camera permission is requested.
      5 -> {
        (U as (Any?) -> Any?).invoke(true)
        (V as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
        Unit
      }
      6 -> {
        val body = (V as ConversationEventEntity).body
        (U as (Any?) -> Any?).invoke(body)
        Unit
      }
      7 -> {
        (U as (Any?) -> Any?).invoke(V as ChatBackground)
        Unit
      }
      8 -> {
        val settings = SettingsOverlay((U as Conversation).pair)
        (V as MutableState<Any?>).value = settings
        Unit
      }
      9 -> {
        val payload = (V as PairingSnapshot).devpayload
        (U as (Any?) -> Any?).invoke(payload)
        Unit
      }
      10 -> {
        (U as MediaPayload).release()
        (V as MutableState<Any?>).value = null
        Unit
      }
      else -> throw IllegalArgumentException("No action $s")
    }
  }
}
