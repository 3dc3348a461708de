/*
 * Marks incoming messages as read by removing duplicate ids and dropping unknown, outgoing and
 * already-read events. It works in batches of 256, sending receipts first and then updating that
 * batch's states in one transaction.
 */
package app.pairing

import androidx.room.withTransaction

suspend fun PairingRepository.markMessagesRead(ids: List<String>) {
        ids.distinct().mapNotNull {
            database.conversationEventDao().findEvent(
                it
            )
        }.filter {
            !it.outgoing && it.deliveryState != "READ"
        }.chunked(256
        ).forEach { batch ->
            sendReadReceipts(
                batch.map { it.id }
            )
            database.withTransaction {
                batch.forEach { event ->
                    database.conversationEventDao().updateDeliveryState(event.id,"READ")
                }}}}
