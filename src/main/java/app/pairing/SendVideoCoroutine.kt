/*
 * Sends a video message: it checks sizes, encrypts the video and thumbnail into the media store,
 * stores their rows and the event in one database transaction, then builds and publishes the
 * protocol event. The stored flag splits failure handling. Before the transaction completes, the
 * encrypted files are deleted. After it, the stored event is marked FAILED. In every case the
 * media keys are zeroed, the payload is cleared and any error is rethrown.
 */
package app.pairing

import androidx.room.withTransaction
import app.keys.EncryptedMedia
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.VideoMessageV1
import java.util.UUID
import kotlin.jvm.internal.Ref

internal class SendVideoCoroutine(
    private val payload: VideoPayload,
    private val repository: PairingRepository,
    private val replyToId: String,
    private val round: Boolean,
) {
    suspend operator fun invoke() {
        // Both the video and the thumbnail may be at most 20971488 bytes. These checks sit before
        // the try, so an oversized input throws IllegalArgumentException with nothing to clean up.
        kotlin.require(payload.videoBytes.size <= 20971488)
        val thumbnailBytes = payload.thumbnailBytes
        kotlin.require(thumbnailBytes.size <= 20971488)
        val replyTo = repository.resolveReplyTo(replyToId)
        // The Ref holders let the transaction block and the catch and finally blocks see whichever
        // media were encrypted. An element stays null if encryption had not reached it.
        val videoRef: Ref.ObjectRef<EncryptedMedia> = Ref.ObjectRef()
        val thumbnailRef: Ref.ObjectRef<EncryptedMedia> = Ref.ObjectRef()
        // One random id serves as the local event id and as both ids passed to publishEvent.
        val msgId = UUID.randomUUID().toString()
        // Set once the rows are stored; decides how a failure is cleaned up.
        var stored = false
        try {
            val mediaStore = repository.vault.mediaStore
            videoRef.element = mediaStore.encrypt(payload.videoBytes)
            thumbnailRef.element = mediaStore.encrypt(thumbnailBytes)
            val timestamp = System.currentTimeMillis()
            val db = repository.database

            // If the transaction throws, stored is still false, so the catch deletes the encrypted
            // files instead of updating a row.
            db.withTransaction {
                SaveVideoRecordCoroutine(
                    repository,
                    thumbnailRef,
                    payload,
                    videoRef,
                    msgId,
                    round,
                    timestamp,
                    replyTo,
                )()
            }
            stored = true
            val builder = repository
                .eventBuilder(msgId, timestamp, replyTo)
                .setVideo(
                    VideoMessageV1.newBuilder()
                        .setVideo(repository.mediaRef(videoRef.element, "video/mp4"))
                        .setWidth(payload.width)
                        .setHeight(payload.height)
                        .setDurationMs(payload.durationMs)
                        .setThumbnail(repository.mediaRef(thumbnailRef.element, "image/jpeg"))
                        .setThumbnailWidth(payload.thumbnailWidth)
                        .setThumbnailHeight(payload.thumbnailHeight)
                        .setRound(round)
                )
            val event: ConversationEventV1 = builder.build()
            // A publish failure here reaches the FAILED branch, because stored is already true.
            repository.publishEvent(msgId, msgId, event)
        } catch (e: Throwable) {
            if (!stored) {
                // Nothing was stored yet: drop the encrypted files.
                val video = videoRef.element
                // If the video encryption threw, both elements are null and nothing is deleted. If
                // only the thumbnail encryption threw, just the video file is removed.
                if (video != null) {
                    repository.vault.mediaStore.file(video.relativePath).delete()
                }
                val thumbnail = thumbnailRef.element
                if (thumbnail != null) {
                    repository.vault.mediaStore.file(thumbnail.relativePath).delete()
                }
            } else {
                repository.database.conversationEventDao().updateDeliveryState(msgId, "FAILED")
            }
            throw e
        } finally {
            // Wipe key material and the plaintext payload on every exit.
            videoRef.element?.key?.fill(0)
            thumbnailRef.element?.key?.fill(0)
            // The payload is cleared even after success, so its plaintext bytes are gone once
            // invoke returns.
            payload.clear()
        }
    }
}
