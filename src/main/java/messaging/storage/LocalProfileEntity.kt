/*
 * Room row in local_profile holding a display name, address name and creation time under an
 * integer id.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_profile")
data class LocalProfileEntity(
    @PrimaryKey val id: Int,
    val displayName: String,
    val addressName: String,
    val createdAtEpochMillis: Long,
)
