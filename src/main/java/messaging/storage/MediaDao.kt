/*
 * Room access to media_rows: lookup by id, an insert that overwrites any row with the same id, and
 * bulk delete by a list of ids.
 */
package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaDao {
    /**
     * Returns null when no media row has this id.
     */
    @Query("SELECT * FROM media_rows WHERE id = :id")
    fun findMedia(id: String): MediaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMedia(row: MediaEntity)

    @Query("DELETE FROM media_rows WHERE id IN (:ids)")
    fun deleteMany(ids: List<String>)
}
