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

    @Query("SELECT * FROM pair_state WHERE ownMailboxId = :ownMailboxId")
    fun pairing(ownMailboxId: String): PairStateEntity?

    @Query("DELETE FROM pair_state")
    fun clear()
}
