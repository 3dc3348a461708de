package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PairStateDao {
    @Query("SELECT * FROM pair_state LIMIT 1")
    fun current(): PairStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(row: PairStateEntity)
}
