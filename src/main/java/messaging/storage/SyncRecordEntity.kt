package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored value under a key; RecordDao matches namespace with IS, so it may be null.
 */
@Entity(tableName = "sync_records")
data class SyncRecordEntity(
    val namespace: String?,
    @PrimaryKey val recordKey: String,
    val value: ByteArray,
)
