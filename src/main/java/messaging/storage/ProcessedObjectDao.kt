package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProcessedObjectDao {
    @Query("SELECT EXISTS(SELECT 1 FROM processed_objects WHERE objectId = :objectId)")
    fun processedExists(objectId: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProcessed(row: ProcessedObjectEntity)
}
