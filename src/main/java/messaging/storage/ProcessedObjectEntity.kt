/*
 * Room row in processed_objects recording an object id and when it was processed.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "processed_objects")
data class ProcessedObjectEntity(
    @PrimaryKey val objectId: String,
    val processedAtEpochMillis: Long,
)
