/*
 * Deletes the given events from the database: first their outbox entries, then the events
 * themselves, then the listed media rows by id, skipping the media call when there are none.
 */
package app.pairing

import messaging.storage.MediaEntity

class DeleteEventsJob(
    private val repository: PairingRepository,
    private val eventIds: List<String>,
    private val media: List<MediaEntity>,
) {
    suspend fun run() {
        val database = repository.database
        database.outboxDao().deleteOutboxForEvents(eventIds)
        database.conversationEventDao().deleteEvents(eventIds)
        if (media.isNotEmpty()) database.mediaDao().deleteMany(media.map(MediaEntity::id))
    }
}
