package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PendingPairingDao {
    @Query("SELECT * FROM pending_pairing LIMIT 1")
    fun current(): PendingPairingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(row: PendingPairingEntity)

    @Query("DELETE FROM pending_pairing")
    fun clear()
}
