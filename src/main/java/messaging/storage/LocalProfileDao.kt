package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocalProfileDao {
    @Query("SELECT * FROM local_profile LIMIT 1")
    fun current(): LocalProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(row: LocalProfileEntity)
}
