/*
 * Watches the conversation_events table through a Room change flow that reruns a row count
 * whenever that table changes. It hands each count, together with the fixed query entity, to the
 * owner. Collecting suspends the caller for as long as the flow keeps emitting.
 */
package app.pairing

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope
import messaging.storage.PairStateEntity

internal class ObserveConversationEventsCoroutine(
    private val owner: PairingController,
    private val query: PairStateEntity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val database = owner.repository.database
        val tables = arrayOf("conversation_events")
        // The false argument runs the count read outside a transaction, and only changes to
        // conversation_events trigger a new read.
        val changes = createFlow(database, false, tables) { connection ->
            val statement = connection.prepare("SELECT COUNT(*) FROM conversation_events")
            // Dispose the compiled statement on every exit, including
            // when the blocking read throws.
            try {
                statement.step()
                // Column 0 holds the single COUNT(*) value, and that long is what the flow emits.
                statement.getLong(0)
            } finally {
                statement.close()
            }
        }
        changes.collect { value -> owner.onConversationEvents(query, value) }
    }
}
