/*
 * Room access to the conversation_events table, addressed by event id: fetch one row, insert or
 * overwrite a row, update selected columns in place, delete rows, and list every row in a stable
 * order.
 */
package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConversationEventDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM conversation_events WHERE id = :id")
    fun findEvent(id: String): ConversationEventEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(row: ConversationEventEntity): Long

    /**
     * Sets the body and edit time in one statement and returns the number of rows changed, so 0
     * means no event has this id.
     */
    @Query("UPDATE conversation_events SET editedAtEpochMillis = :editedAtEpochMillis, body = :body WHERE id = :id")
    fun updateEditedBody(id: String, body: String, editedAtEpochMillis: Long): Int

    /**
     * Leaves the edit time unchanged, and a null body clears the column.
     */
    @Query("UPDATE conversation_events SET body = :body WHERE id = :id")
    fun updateBody(id: String, body: String?)

    @Query("UPDATE conversation_events SET pinned = :pinned, pinUpdatedAtEpochMillis = :pinUpdatedAtEpochMillis WHERE id = :id")
    fun updatePinned(id: String, pinned: Boolean, pinUpdatedAtEpochMillis: Long)

    @Query("UPDATE conversation_events SET deliveryState = :deliveryState WHERE id = :id")
    fun updateDeliveryState(id: String, deliveryState: String)

    @Query("DELETE FROM conversation_events WHERE id IN (:ids)")
    fun deleteEvents(ids: List<String>)

    @Query("DELETE FROM conversation_events")
    fun clear()

    /**
     * Rows created at the same millisecond are ordered by id, so the listing order is repeatable.
     */
    @Query("SELECT * FROM conversation_events ORDER BY createdAtEpochMillis, id")
    fun allEvents(): List<ConversationEventEntity>
}
