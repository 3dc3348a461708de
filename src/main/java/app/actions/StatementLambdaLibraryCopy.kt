/*
 * Runs one of many unrelated one-argument actions chosen by kind. Each action reads its runtime
 * argument from p1 and the two values fixed at construction from first and second. Most kinds take
 * p1 as a SQLiteConnection and insert second through the insertAdapter of the DAO held in first;
 * they return Unit, except kinds 6 and 12, which return the new row id. The remaining kinds do
 * other work: format one line describing an edit command, record a state write, shut a runner down
 * under its lock, remove a pending callback or cancel a handle, complete a sink and forward a
 * result, build a dispose callback, or run a workspec UPDATE directly. The instance holds no
 * mutable state of its own.
 */
package app.actions

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.room.util.getTotalChangedRows
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters
import app.base.PendingCallback
import app.channels.ChannelBase
import app.collections.ValueSet
import app.effects.DisposeCallback
import app.handlers.HandlerHolder
import app.jobs.CompletionSink
import app.results.ResultValue
import app.runtime.ChangeRecorder
import app.runtime.CompositionRunner
import app.runtime.RunnerState
import app.sync.CancelHandle
import app.values.ValueWriter
import app.workdb.DependencyDao
import app.workdb.DependencyEntity
import app.workdb.PrefDao
import app.workdb.PrefEntity
import app.workdb.SystemIdDao
import app.workdb.SystemIdEntity
import app.workdb.TagDao
import app.workdb.TagEntity
import app.workdb.WorkProgressDao
import app.workdb.WorkProgressEntity
import messaging.storage.ConversationEventDao
import messaging.storage.ConversationEventEntity
import messaging.storage.EventDao
import messaging.storage.EventEntity
import messaging.storage.LocalProfileDao
import messaging.storage.LocalProfileEntity
import messaging.storage.MediaDao
import messaging.storage.MediaEntity
import messaging.storage.MessageDao
import messaging.storage.OutboxDao
import messaging.storage.OutboxEntity
import messaging.storage.PendingMediaDao
import messaging.storage.PendingMediaEntity
import messaging.storage.RecordDao
import messaging.storage.RecordEntity
import java.util.concurrent.CancellationException
import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import messaging.storage.MessageEntity
import java.util.concurrent.atomic.AtomicBoolean

/* Library internals and generated code, merged into StatementLambda: kinds 0 to 5, 15, 21 and
   23 to 28 and the else branch are Compose's (EditCommand's debug text, snapshot and recomposer
   internals, the dispose callback), kotlinx.coroutines' and WorkManager's (its database's inserts and
   updates); kinds 6, 7 and 9 to 14 are the inserts Room generates for the app's DAOs (kapt makes them
   again in the build). Nothing in the app calls them; they stay here unchanged and out of the build. */
class StatementLambdaLibraryCopy(val kind: Int, val first: Any?, val second: Any?) {
  /**
   * invoke casts p1, first and second to the types the chosen kind expects, so a kind paired with
   * values of other types fails at its first cast.
   */
  @Suppress("UNCHECKED_CAST")
  fun invoke(p1: Any?): Any? {
    // Numbers with no branch of their own fall through to else and run as work progress inserts:
    // 8, 16 to 20 and 22.
    when (kind) {
      0 -> {
        val writer = p1 as ValueWriter
        val serializer = first as ValueSerializer
        // The key is the serializer's constant, not a captured value, so every kind 0 call writes
        // under the same key.
        val key = ValueSerializer.KEY
        val text = second as String
        writer.put(key, text)
        // After the text is put under KEY, the same writer and text are also passed to the
        // serializer.
        serializer.write(writer, text)
        return null
      }
      1 -> {
        val command = p1 as EditCommand
        // Marks the command that is being reported
        val marker = if ((first as EditCommand?) === command) " > " else "   "
        // Commands that carry text report only its length and the cursor position, never the text
        // itself. The other known commands use their own toString or a fixed name, and an unnamed
        // class shows {anonymous EditCommand}.
        val description = when (command) {
          is CommitTextCommand ->
            "CommitTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
          is SetComposingTextCommand ->
            "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, newCursorPosition=${command.newCursorPosition})"
          is SetComposingRegionCommand -> command.toString()
          is DeleteSurroundingTextCommand -> command.toString()
          is DeleteSurroundingTextInCodePointsCommand -> command.toString()
          is SetSelectionCommand -> command.toString()
          is FinishComposingTextCommand -> "FinishComposingTextCommand()"
          is DeleteAllCommand -> "DeleteAllCommand()"
          else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
        }
        // A FinishComposingTextCommand that is also first gives " > FinishComposingTextCommand()".
        // Any other command gets three spaces, so the descriptions line up.
        return marker + description
      }
      2 -> {
        (first as ChangeRecorder).recordWrite(p1)
        // The write is always recorded. The set is optional and is only added to when present.
        val modified = second as ValueSet?
        modified?.add(p1)
        return Unit
      }
      // Under stateLock, a cancellation error is dropped and any other error is attached to cause
      // as suppressed. With no cause, the error is not recorded at all. closeCause is set before
      // the state moves to ShutDown.
      3 -> {
        val runner = first as CompositionRunner
        // cause is fixed at construction while error arrives as p1. Both are copied into locals
        // that the locked block can set to null.
        var cause = second as Throwable?
        var error = p1 as Throwable?
        synchronized(runner.stateLock) {
          if (cause != null) {
            if (error != null) {
              if (error is CancellationException) {
                error = null
              }
              if (error != null) {
                // The error is attached to the captured cause, so closeCause stays that cause with
                // the error suppressed inside it, rather than becoming the error.
                cause!!.addSuppressed(error!!)
              }
            }
          } else {
            cause = null
          }
          runner.closeCause = cause
          runner.state.update(null, RunnerState.ShutDown)
        }
        return Unit
      }
      4 -> {
        (first as HandlerHolder).handler.removeCallbacks(second as PendingCallback)
        return Unit
      }
      5 -> {
        (first as CancelHandle).cancel(null)
        return Unit
      }
      6 -> {
        val connection = p1 as SQLiteConnection
        // Returns the generated row id. The other insert kinds return Unit.
        return (first as MessageDao).insertAdapter.insertAndReturnId(connection, second as MessageEntity)
      }
      // Kinds 7, 9 to 11, 13, 14 and 23 to 26 share one shape: second is inserted through first's
      // insertAdapter on the connection in p1, and Unit is returned, so the caller gets no row id.
      7 -> {
        val connection = p1 as SQLiteConnection
        (first as ConversationEventDao).insertAdapter.insert(connection, second as ConversationEventEntity)
        return Unit
      }
      9 -> {
        val connection = p1 as SQLiteConnection
        (first as EventDao).insertAdapter.insert(connection, second as EventEntity)
        return Unit
      }
      10 -> {
        val connection = p1 as SQLiteConnection
        (first as LocalProfileDao).insertAdapter.insert(connection, second as LocalProfileEntity)
        return Unit
      }
      11 -> {
        val connection = p1 as SQLiteConnection
        (first as MediaDao).insertAdapter.insert(connection, second as MediaEntity)
        return Unit
      }
      12 -> {
        val connection = p1 as SQLiteConnection
        // Returns the generated row id.
        return (first as OutboxDao).insertAdapter.insertAndReturnId(connection, second as OutboxEntity)
      }
      13 -> {
        val connection = p1 as SQLiteConnection
        (first as PendingMediaDao).insertAdapter.insert(connection, second as PendingMediaEntity)
        return Unit
      }
      14 -> {
        val connection = p1 as SQLiteConnection
        (first as RecordDao).insertAdapter.insert(connection, second as RecordEntity)
        return Unit
      }
      15 -> {
        // The channel receives the result only after complete(null) on the sink has returned.
        val result = p1 as ResultValue
        (first as CompletionSink).complete(null)
        (second as ChannelBase).offer(result)
        return Unit
      }
      21 -> {
        // The scope is cast only as a type check. The callback is built from the flag in first,
        // the state in second and the fixed value 4.
        p1 as DisposableEffectScope
        val state = second as MutableState<*>
        val flag = first as AtomicBoolean
        return DisposeCallback(flag, state, 4)
      }
      23 -> {
        val connection = p1 as SQLiteConnection
        (first as DependencyDao).insertAdapter.insert(connection, second as DependencyEntity)
        return Unit
      }
      24 -> {
        val connection = p1 as SQLiteConnection
        (first as PrefDao).insertAdapter.insert(connection, second as PrefEntity)
        return Unit
      }
      25 -> {
        val connection = p1 as SQLiteConnection
        (first as SystemIdDao).insertAdapter.insert(connection, second as SystemIdEntity)
        return Unit
      }
      26 -> {
        val connection = p1 as SQLiteConnection
        (first as TagDao).insertAdapter.insert(connection, second as TagEntity)
        return Unit
      }
      27 -> {
        val state = first as WorkInfo.State
        val id = second as String
        val connection = p1 as SQLiteConnection
        // Kind 27 runs its own UPDATE on the caller's connection instead of going through a DAO.
        // The finally block closes the statement even when binding or step throws.
        val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
        val changedRows: Int
        try {
          // The state is bound as the integer WorkTypeConverters gives it, widened to Long for
          // bindLong. The id is bound as text to the second placeholder.
          statement.bindLong(1, WorkTypeConverters.stateToInt(state).toLong())
          statement.bindText(2, id)
          statement.step()
          // This is read after step and before close, so it reflects this update. A result of 0
          // means no workspec row has that id.
          changedRows = getTotalChangedRows(connection)
        } finally {
          statement.close()
        }
        // changedRows is assigned only inside try, so if binding or step throws, this line is
        // never reached and the error propagates after close.
        return changedRows
      }
      28 -> {
        val output = first as Data
        val id = second as String
        val connection = p1 as SQLiteConnection
        // This follows the same prepare, bind, step and close order as kind 27, with output's
        // serialized bytes bound to the first placeholder.
        val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
        try {
          // Data is stored as a serialized blob. Unlike kind 27, no changed-row count is returned.
          statement.bindBlob(1, Data.toByteArrayInternalV1(output))
          statement.bindText(2, id)
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
      else -> {
        // Every kind outside 0 to 28, including negative ones, lands here.
        val connection = p1 as SQLiteConnection
        (first as WorkProgressDao).insertAdapter.insert(connection, second as WorkProgressEntity)
        return Unit
      }
    }
  }
}
