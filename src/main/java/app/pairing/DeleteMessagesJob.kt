/*
 * Deletes a set of messages together with their media rows, files and key bytes. It gathers the
 * media first and lets DeleteEventsJob remove the rows inside one Room transaction. Only then does
 * it remove files.
 */
package app.pairing

import androidx.room.withTransaction
import messaging.storage.MediaEntity

class DeleteMessagesJob(
    private val messageIds: Set<String>,
    private val repository: PairingRepository,
) {
    suspend fun run() {
        // chunked and then flatten yields the same ids in the same order. An empty set returns
        // before any database access.
        val ids = messageIds.chunked(1_000).flatten()
        if (ids.isEmpty()) return
        val database = repository.database
        // Ids without an event or media are skipped. Thumbnails join their media, and duplicates
        // are dropped.
        val media = ids.mapNotNull { database.conversationEventDao().findEvent(it)?.mediaId }
            .flatMap { id ->
                val item = database.mediaDao().findMedia(id)
                listOfNotNull(item, item?.thumbnailMediaId?.let { database.mediaDao().findMedia(it) })
            }
            .distinctBy(MediaEntity::id)
        val job = DeleteEventsJob(repository, ids, media)
        database.withTransaction { job.run() }
        // Files are deleted and keys zeroed only after the rows are removed in one transaction. If
        // that fails, no file is touched.
        media.forEach { item ->
            repository.vault.mediaStore.file(item.relativePath).delete()
            // A failed file delete is ignored: delete returns false and the loop continues with
            // zeroing.
            item.key.fill(0)
            item.nonce.fill(0)
        }
    }
}
