package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OutboxDao {
    @Insert
    fun insert(row: OutboxEntity): Long

    @Query("DELETE FROM outbox WHERE eventId IN (:eventIds)")
    fun deleteOutboxForEvents(eventIds: List<String>)

    @Query("SELECT * FROM outbox ORDER BY nextAttemptAtEpochMillis, objectId")
    fun pending(): List<OutboxEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(row: OutboxEntity)

    @Query("SELECT * FROM outbox WHERE eventId = :eventId")
    fun forEvent(eventId: String): List<OutboxEntity>

    @Query("DELETE FROM outbox WHERE objectId = :objectId")
    fun delete(objectId: String)

    @Query("UPDATE outbox SET attempts = attempts + 1 WHERE objectId = :objectId")
    fun countAttempt(objectId: String)
}
