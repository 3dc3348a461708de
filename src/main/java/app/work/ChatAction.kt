/*
 * Runs one of six chat UI actions chosen by kind, with first and second as arguments whose types
 * depend on the kind. Kinds 5, 6, 7 and 9 pass a value to the callback in first, while kinds 8 and
 * 10 write into the MutableState in second. Being a () -> Any?, an instance can be handed wherever
 * a no-argument lambda is expected; every branch returns Unit and any other kind throws
 * IllegalArgumentException.
 */
package app.work

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.chat2.ChatBackground
import app.chat2.SettingsOverlay
import app.pairing.Conversation
import app.pairing.VideoPayload
import app.pairing.PairingSnapshot
import messaging.storage.ConversationEventEntity

public class ChatAction(
  @JvmField public val kind: Int,
  @JvmField public val first: Any?,
  @JvmField public val second: Any?,
) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    // An argument of the wrong type for the kind fails with ClassCastException at its cast.
    return when (kind) {
      // The callback runs with true before the camera permission is requested.
      5 -> {
        (first as (Any?) -> Any?).invoke(true)
        (second as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
        Unit
      }
      6 -> {
        val body = (second as ConversationEventEntity).body
        (first as (Any?) -> Any?).invoke(body)
        Unit
      }
      7 -> {
        (first as (Any?) -> Any?).invoke(second as ChatBackground)
        Unit
      }
      8 -> {
        // A new SettingsOverlay from the conversation's pair replaces whatever the state held,
        // even an overlay for the same pair.
        val settings = SettingsOverlay((first as Conversation).pair)
        (second as MutableState<Any?>).value = settings
        Unit
      }
      9 -> {
        val payload = (second as PairingSnapshot).inviteLink
        (first as (Any?) -> Any?).invoke(payload)
        Unit
      }
      10 -> {
        (first as VideoPayload).release()
        (second as MutableState<Any?>).value = null
        Unit
      }
      else -> throw IllegalArgumentException("No action $kind")
    }
  }
}
