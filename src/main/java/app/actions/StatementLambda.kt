/*
 * Acts as a one-argument function object whose behaviour is chosen by an integer kind. Depending
 * on the kind, it runs a parameterized SQL statement, accepts the first decoded barcode text once,
 * updates a boolean state, fills accessibility semantics, registers grid items, or seeks an audio
 * player. Each branch casts the argument and the captured first and second values to the types it
 * needs, so wrong types throw ClassCastException. Unknown kinds throw IllegalArgumentException,
 * and every handled kind returns Unit.
 */
package app.actions

import android.media.MediaPlayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.sqlite.SQLiteConnection
import app.chat2.ChatBackground
import app.chat2.AudioPlayer
import app.chat2.IndexedValueMapper
import app.chat2.MessageMetadata
import app.chat2.formatRelativeTime
import com.google.mlkit.vision.barcode.common.Barcode
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.items.ItemContent
import messaging.storage.ConversationEventEntity
import java.util.concurrent.atomic.AtomicBoolean

/** Single-argument lambda whose body is selected by [kind]; [first] and [second] are its captured values. */
class StatementLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

  /** Binds [args] in order as text parameters of [sql] and runs it. */
  constructor(sql: String, args: ArrayList<*>) : this(8, args, sql)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      8 -> {
        val args = first as ArrayList<*>
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare(second as String)
        try {
          // SQLite parameter indexes start at 1, so with two args the first binds to ?1 and the
          // second to ?2. Each arg must be a String, or the cast throws.
          var index = 1
          for (arg in args) {
            statement.bindText(index, arg as String)
            index++
          }
          // The statement is stepped once. The finally block closes it even when binding or
          // stepping throws.
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
      16 -> {
        val entries = p1 as List<Barcode>?
        var text: String? = null
        // First entry that yields a text wins
        for (entry in entries!!) {
          val value = entry.rawValue
          if (value != null) {
            text = value
            break
          }
        }
        // Only the first call that finds a text can flip the shared flag from false to true, so
        // the callback runs once across all invocations that share that AtomicBoolean.
        if (text != null && (first as AtomicBoolean).compareAndSet(false, true)) {
          (second as (Any?) -> Any?).invoke(text)
        }
        return Unit
      }
      17 -> {
        // The state is written before the callback is called, and the callback receives false
        // whatever the new value is.
        val value = p1 as Boolean
        (second as MutableState<Boolean>).value = value
        (first as (Any?) -> Any?).invoke(false)
        return Unit
      }
      18 -> {
        val receiver = p1 as SemanticsPropertyReceiver
        val parts = listOf(formatRelativeTime((first as ConversationEventEntity).createdAtEpochMillis), (second as MessageMetadata).description)
        // Empty parts are dropped before joining. Parts "A" and "" give "A" rather than "A, ".
        receiver.contentDescription = parts.filter { it.isNotEmpty() }.joinToString(", ")
        return Unit
      }
      19 -> {
        val receiver = p1 as SemanticsPropertyReceiver
        val background = first as ChatBackground
        receiver.contentDescription = "Chat-Hintergrund ${background.number}"
        // This is an identity check, so only the same instance is marked selected, and a null
        // second value never matches.
        if (background === second as ChatBackground?) {
          receiver.stateDescription = "Ausgew\u00e4hlt"
        }
        return Unit
      }
      20 -> {
        val scope = p1 as LazyGridScope
        val items = first as List<Any>
        val count = items.size
        val keyMapper = IndexedValueMapper(0, items)
        val contentTypeMapper = IndexedValueMapper(1, items)
        val selection = second as MutableState<*>
        val itemContent = ItemContent(1, items, selection)
        // The grid gets one cell per list element, since count is the list size.
        scope.items(count, keyMapper as (Int) -> Any, null, contentTypeMapper, itemContent as @Composable LazyGridItemScope.(Int) -> Unit)
        return Unit
      }
      22 -> {
        val target = p1 as Float
        val player = first as AudioPlayer
        val messageId = second as String
        // Seeking only applies to the message that is currently playing
        if (player.playingId.value == messageId && player.isPlaying.value) {
          // A target above the duration is clamped down to it, and a negative target becomes 0.
          // For example, 12000 with a duration of 9000 becomes 9000.
          val clamped = target.coerceIn(0.0F, player.duration.floatValue)
          val progress = player.progress
          progress.floatValue = clamped
          val mediaPlayer: MediaPlayer? = player.player
          // The stored progress is truncated to an Int before seeking, so 1500.7 seeks to 1500.
          mediaPlayer?.seekTo(progress.floatValue.toInt())
        }
        return Unit
      }
      else -> throw IllegalArgumentException("No statement $kind")
    }
  }
}
