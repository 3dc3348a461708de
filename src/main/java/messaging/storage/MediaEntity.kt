/*
 * Room row in media_rows keyed by id, holding a relative path, MIME type, dimensions, duration,
 * key, nonce and cipher hash bytes, and an optional thumbnail media id.
 */
package messaging.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "media_rows")
data class MediaEntity(
    @PrimaryKey val id: String,
    val relativePath: String,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val encryptedSize: Long,
    val key: ByteArray,
    val nonce: ByteArray,
    val cipherSha256: ByteArray,
    val thumbnailMediaId: String?,
    val durationMillis: Long,
)
