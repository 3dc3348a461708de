package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface OutboxDao {
    @Insert
    fun insert(row: OutboxEntity): Long

    @Query("DELETE FROM outbox WHERE eventId IN (:eventIds)")
    fun deleteOutboxForEvents(eventIds: List<String>)
}
