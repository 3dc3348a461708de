/*
 * Room access to sync_records, where a record is found by an optional namespace plus a record key:
 * read a value, delete, insert or replace, and list the rows whose key starts with a prefix,
 * sorted by key.
 */
package messaging.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordDao {
    /**
     * IS, unlike =, makes a null namespace match rows whose namespace is NULL.
     */
    @Query("DELETE FROM sync_records WHERE namespace IS :namespace AND recordKey = :recordKey")
    fun delete(namespace: String?, recordKey: String)

    /**
     * Returns only the value column, or null when nothing matches.
     */
    @Query("SELECT value FROM sync_records WHERE namespace IS :namespace AND recordKey = :recordKey")
    fun get(namespace: String?, recordKey: String): ByteArray?

    @Query("SELECT * FROM sync_records WHERE recordKey LIKE :prefix || '%' ORDER BY recordKey ASC")
    fun listByPrefix(prefix: String?): List<SyncRecordEntity>

    /**
     * A row that conflicts is replaced rather than raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(row: SyncRecordEntity)
}
