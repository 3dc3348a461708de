/*
 * Decrypts one incoming Signal envelope from a paired partner, parses the plaintext as a
 * ConversationEventV1 and applies it to the local database according to its payload case.
 * process() is the only entry point. It first checks the processed-object table so an envelope id
 * already recorded is ignored, then validates the event and dispatches to the branch for text,
 * media, mutations, receipts, pairing confirmation, recovery or device revocation. The caller
 * supplies lastEventIdRef and insertedMessageIds as mutable holders, which the text and media
 * branches update as outputs. Any failed check throws, and only a branch that completes leads to
 * the envelope id being recorded as processed.
 */
package app.pairing

import app.crypto.IdentityKeys
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.EnvelopeV1
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.MessageMutationV1.Action
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import messaging.storage.ConversationEventEntity
import messaging.storage.MediaEntity
import messaging.storage.ProcessedObjectEntity
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SignalMessage

/**
 * Holds everything needed for one envelope. envelopeId keys the duplicate check and the final
 * processed marker, remoteAddressName picks the Signal session, and allowedMediaIds limits which
 * media objects may be accepted. lastEventIdRef and insertedMessageIds are owned by the caller and
 * receive results.
 */
internal class ProcessEnvelope(
    private val repository: PairingRepository,
    private val envelopeId: String,
    private val remoteAddressName: String,
    private val envelope: EnvelopeV1,
    private val lastEventIdRef: Ref.ObjectRef<String?>,
    private val allowedMediaIds: Set<String>,
    private val insertedMessageIds: LinkedHashSet<String>,
) {
    /**
     * Runs the whole receive path in one call. The order is the duplicate check, decryption,
     * validation, per-payload writes, then the processed marker; a throw at any step skips the
     * marker.
     */
    fun process() {
        val vault = repository.vault
        val eventDao = repository.database.conversationEventDao()
        val mediaDao = repository.database.mediaDao()
        // The DAOs are fetched once and shared by every branch below.
        val processedDao = repository.database.processedObjectDao()
        // Envelope was already handled.
        if (processedDao.processedExists(envelopeId)) return
        // A local profile must exist; without one this throws before anything is decrypted. Its
        // address name selects the key store whose sessions the cipher uses.
        val local = requireNotNull(repository.database.localProfileDao().current())
        val identity = vault.preKeyStore(local.addressName)
        val cipher = SessionCipher(
            identity.protocolStore,
            SignalProtocolAddress(remoteAddressName, 1),
        )
        // Type 2 is a plain SignalMessage and type 3 a PreKeySignalMessage. The remote address
        // uses device id 1.
        val plaintext = when (val type = envelope.signalMessageType) {
            2 -> cipher.decrypt(SignalMessage(envelope.signalMessage.toByteArray()))
            3 -> cipher.decrypt(PreKeySignalMessage(envelope.signalMessage.toByteArray()))
            else -> error("Unsupported Signal message type $type")
        }
        // The decrypted bytes must parse as a version 1 event whose id equals the envelope's
        // messageId, which ties the inner event to the outer envelope. A mismatch throws
        // IllegalArgumentException.
        val event = ConversationEventV1.parseFrom(plaintext)
        require(event.version == 1 && event.eventId == envelope.messageId)
        // A blank reply id is treated as no reply and becomes null; a non-blank one must match the
        // repository's id pattern.
        val reply = event.replyToEventId.takeUnless { it.isBlank() }
        reply?.let { require(PairingRepository.idValidator.matches(it)) }
        // Zero is allowed for both timestamps; only negative values are rejected.
        require(event.editedAtEpochMs >= 0L && event.pinUpdatedAtEpochMs >= 0L)
        when (event.payloadCase) {
            // Incoming text is stored with outgoing false and state DELIVERED. The body is stored
            // exactly as received, without trimming, and must be non-blank with at most 4,000
            // characters, so a 4,001-character message throws.
            ConversationEventV1.PayloadCase.TEXT -> {
                require(!event.text.text.isBlank()); require(event.text.text.length <= 4_000)
                eventDao.insertEvent(
                    ConversationEventEntity(
                        event.eventId,
                        false,
                        "TEXT",
                        event.text.text,
                        null,
                        event.createdAtEpochMs,
                        "DELIVERED",
                        reply,
                        event.editedAtEpochMs,
                        event.pinned,
                        event.pinUpdatedAtEpochMs,
                    ),
                )
                // Only the text and media branches advance the caller's last event id. Receipts,
                // mutations and the other cases leave it unchanged.
                lastEventIdRef.element = event.eventId
            }

            ConversationEventV1.PayloadCase.PHOTO -> {
                repository.verifyPhoto(event.photo)
                val media = event.photo
                // A photo whose media id is not in allowedMediaIds ends processing by throwing
                // SuspendedSignal before any row is written, so the envelope is not marked
                // processed.
                if (media.mediaId !in allowedMediaIds) throw SuspendedSignal.INSTANCE
                val stored = repository.blobStore.read(event.photo.mediaId)
                // The blob read from blobStore must have exactly the declared encrypted size. For
                // example, a declared size of 2048 with 2047 stored bytes throws.
                require(stored.size.toLong() == event.photo.encryptedSize)
                // keepReceived is given the media id, the stored bytes and the declared SHA-256,
                // and its return value becomes the stored relative path. Key, nonce and hash come
                // from the event, while photos get no thumbnail and zero duration.
                mediaDao.insertMedia(
                    MediaEntity(
                        id = event.photo.mediaId,
                        relativePath = vault.mediaStore.keepReceived(
                            event.photo.mediaId,
                            stored,
                            event.photo.sha256.toByteArray(),
                        ),
                        mimeType = event.photo.mimeType,
                        width = event.photo.width,
                        height = event.photo.height,
                        encryptedSize = event.photo.encryptedSize,
                        key = event.photo.mediaKey.toByteArray(),
                        nonce = event.photo.mediaNonce.toByteArray(),
                        cipherSha256 = event.photo.sha256.toByteArray(),
                        thumbnailMediaId = null,
                        durationMillis = 0,
                    ),
                )
                eventDao.insertEvent(
                    ConversationEventEntity(
                        event.eventId,
                        false,
                        "PHOTO",
                        null,
                        event.photo.mediaId,
                        event.createdAtEpochMs,
                        "DELIVERED",
                        reply,
                        event.editedAtEpochMs,
                        event.pinned,
                        event.pinUpdatedAtEpochMs,
                    ),
                )
                // The media id is recorded as a processed object of its own, in addition to the
                // envelope id recorded at the end. It is also added to insertedMessageIds.
                processedDao.insertProcessed(
                    ProcessedObjectEntity(
                        event.photo.mediaId,
                        System.currentTimeMillis(),
                    ),
                )
                insertedMessageIds += event.photo.mediaId
                lastEventIdRef.element = event.eventId
            }

            ConversationEventV1.PayloadCase.VIDEO -> {
                repository.verifyVideo(event.video)
                // The thumbnail entity is built first because the video entity refers to it
                // through thumbnailObjectId. Both are built by mediaEntity with allowedMediaIds
                // before any insert, so a throw from either call happens before any row is
                // written.
                val thumbnail = repository.mediaEntity(
                    event.video.thumbnail,
                    event.video.thumbnailWidth,
                    event.video.thumbnailHeight,
                    allowedMediaIds,
                )
                val video = repository.mediaEntity(
                    event.video.video,
                    event.video.width,
                    event.video.height,
                    allowedMediaIds,
                    thumbnailObjectId = thumbnail.id,
                    durationMs = event.video.durationMs,
                )
                // The thumbnail row is inserted before the video row that refers to it.
                mediaDao.insertMedia(thumbnail)
                mediaDao.insertMedia(video)
                eventDao.insertEvent(
                    ConversationEventEntity(
                        event.eventId,
                        false,
                        if (event.video.round) "ROUND_VIDEO" else "VIDEO",
                        null,
                        video.id,
                        event.createdAtEpochMs,
                        "DELIVERED",
                        reply,
                        event.editedAtEpochMs,
                        event.pinned,
                        event.pinUpdatedAtEpochMs,
                    ),
                )
                // Both object ids are recorded as processed and appended to insertedMessageIds,
                // thumbnail first.
                listOf(thumbnail.id, video.id).forEach { object_ ->
                    processedDao.insertProcessed(
                        ProcessedObjectEntity(object_, System.currentTimeMillis()),
                    )
                    insertedMessageIds += object_
                }
                lastEventIdRef.element = event.eventId
            }

            ConversationEventV1.PayloadCase.VOICE -> {
                repository.verifyVoice(event.voice)
                // Voice media has no dimensions, so width and height are passed as 0 and only the
                // duration is carried over.
                val media = repository.mediaEntity(
                    event.voice.audio,
                    0,
                    0,
                    allowedMediaIds,
                    durationMs = event.voice.durationMs,
                )
                mediaDao.insertMedia(media)
                eventDao.insertEvent(
                    ConversationEventEntity(
                        event.eventId,
                        false,
                        "VOICE",
                        null,
                        media.id,
                        event.createdAtEpochMs,
                        "DELIVERED",
                        reply,
                        event.editedAtEpochMs,
                        event.pinned,
                        event.pinUpdatedAtEpochMs,
                    ),
                )
                processedDao.insertProcessed(
                    ProcessedObjectEntity(media.id, System.currentTimeMillis()),
                )
                insertedMessageIds += media.id
                lastEventIdRef.element = event.eventId
            }

            // A mutation changes an existing event rather than adding one. The event's createdAt
            // must be positive and is reused as the edit or pin timestamp. If the target id is
            // unknown, nothing changes and the envelope is still marked processed.
            ConversationEventV1.PayloadCase.MESSAGE_MUTATION -> {
                val mutation = event.messageMutation
                require(PairingRepository.idValidator.matches(mutation.targetEventId))
                require(event.createdAtEpochMs > 0L)
                val target = eventDao.findEvent(mutation.targetEventId)
                if (target != null) when (mutation.action) {
                    Action.EDIT -> {
                        // The partner can only edit incoming TEXT events; editing an outgoing
                        // event or a media event throws. The new body must be non-blank with at
                        // most 4,000 characters, and it is stored trimmed.
                        require(!target.outgoing && target.kind == "TEXT")
                        require(!mutation.text.isBlank() && mutation.text.length <= 4_000)
                        eventDao.updateEditedBody(
                            target.id,
                            mutation.text.trim(),
                            event.createdAtEpochMs,
                        )
                    }

                    // PIN sets pinned to true and UNPIN sets it to false, both stamped with the
                    // event's createdAt.
                    Action.PIN, Action.UNPIN -> eventDao.updatePinned(
                        target.id,
                        mutation.action == Action.PIN,
                        event.createdAtEpochMs,
                    )

                    else -> error("Unsupported message mutation")
                }
            }

            // With read set, the receipt carries a list of 1 to 256 ids and marks them READ.
            // Otherwise it carries only the single messageId and marks it DELIVERED.
            ConversationEventV1.PayloadCase.DELIVERY_RECEIPT -> {
                val payload = event.deliveryReceipt
                val ids =
                    if (payload.read) {
                        require(payload.messageIdsCount in 1..<257)
                        payload.messageIdsList.toList()
                    } else {
                        listOf(payload.messageId)
                    }
                ids.forEach { requested ->
                    require(!requested.isBlank())
                    // Only outgoing events are updated, and unknown ids are skipped. A plain
                    // delivery receipt skips events already READ, so state never moves back from
                    // READ to DELIVERED. For example, an outgoing event in READ receiving
                    // read=false is skipped, while the same event receiving read=true is set to
                    // READ again.
                    val target =
                        eventDao.findEvent(requested)
                            ?.takeIf {
                                it.outgoing &&
                                    (
                                        payload.read ||
                                            it.deliveryState != "READ"
                                    )
                            } ?: return@forEach
                    eventDao.updateDeliveryState(
                        target.id,
                        if (payload.read) "READ" else "DELIVERED",
                    )
                }
            }

            // Each listed id, 1 to 256 of them, that names a known outgoing event is set to READ.
            // readAtEpochMs must be positive but is not stored here.
            ConversationEventV1.PayloadCase.READ_RECEIPT -> {
                val payload = event.readReceipt
                require(payload.messageIdsCount in 1..<257)
                require(payload.readAtEpochMs > 0L)
                payload.messageIdsList.toList().forEach { id ->
                    require(!id.isBlank())
                    eventDao.findEvent(id)
                        ?.takeIf { it.outgoing }
                        ?.let { eventDao.updateDeliveryState(it.id, "READ") }
                }
            }

            // This needs a pending pairing with both an invite and a stored response; if either is
            // missing, it throws.
            ConversationEventV1.PayloadCase.PAIR_CONFIRMATION -> {
                val pairingDao = repository.database.pendingPairingDao()
                val pending = requireNotNull(pairingDao.current())
                val invite = InviteV1.parseFrom(pending.invite)
                val response = PairResponseV1.parseFrom(requireNotNull(pending.response))
                require(event.pairConfirmation.inviteId == invite.inviteId)
                require(
                    MessageDigest.isEqual(
                        event.pairConfirmation.transcriptHash.toByteArray(),
                        PairingRepository.transcriptHash(invite, response),
                    ),
                )
                // Reached only when the invite id and the transcript hash over the stored invite
                // and response both match. MessageDigest.isEqual compares without stopping at the
                // first differing byte. The partner has confirmed.
                pairingDao.save(pending.copy(remoteConfirmed = true))
            }

            // The manifest is only validated: it needs a non-blank recovery id and counts of at
            // most 1,000,000 each. Nothing is written apart from the envelope's processed marker.
            ConversationEventV1.PayloadCase.RECOVERY_MANIFEST -> {
                require(!event.recoveryManifest.recoveryId.isBlank())
                require(event.recoveryManifest.eventCount <= 1_000_000)
                require(event.recoveryManifest.mediaCount <= 1_000_000)
            }

            // A batch must hold exactly one record, since 1..<2 contains only 1. Records are
            // replayed with the outgoing flag they had on the recovering device, rather than
            // always false.
            ConversationEventV1.PayloadCase.RECOVERY_BATCH -> {
                require(!event.recoveryBatch.recoveryId.isBlank())
                require(event.recoveryBatch.recordsCount in 1..<2)
                event.recoveryBatch.recordsList.forEach { record ->
                    val recovered = record.event
                    // Unlike the live path, the recovered event id only has to be non-blank; it is
                    // not compared with the envelope's messageId.
                    require(recovered.version == 1 && !recovered.eventId.isBlank())
                    val reply = recovered.replyToEventId.takeUnless { it.isBlank() }
                    reply?.let { require(PairingRepository.idValidator.matches(it)) }
                    require(recovered.editedAtEpochMs >= 0L && recovered.pinUpdatedAtEpochMs >= 0L)
                    // Records already stored are skipped.
                    if (eventDao.findEvent(recovered.eventId) != null) return@forEach
                    // Recovered events do not update lastEventIdRef. Media rows are inserted only
                    // when findMedia finds none, so media already present is reused rather than
                    // inserted again.
                    when (recovered.payloadCase) {
                        ConversationEventV1.PayloadCase.TEXT -> {
                            require(!recovered.text.text.isBlank()); require(recovered.text.text.length <= 4_000)
                            // Recovered text gets the same non-blank and 4,000-character limits as
                            // live text, and is also stored untrimmed.
                            eventDao.insertEvent(
                                ConversationEventEntity(
                                    recovered.eventId,
                                    record.outgoingOnRecoveringDevice,
                                    "TEXT",
                                    recovered.text.text,
                                    null,
                                    recovered.createdAtEpochMs,
                                    "DELIVERED",
                                    reply,
                                    recovered.editedAtEpochMs,
                                    recovered.pinned,
                                    recovered.pinUpdatedAtEpochMs,
                                ),
                            )
                        }

                        ConversationEventV1.PayloadCase.PHOTO -> {
                            repository.verifyPhoto(recovered.photo)
                            // As in the live path, a photo outside allowedMediaIds throws
                            // SuspendedSignal before any write for this record.
                            if (recovered.photo.mediaId !in allowedMediaIds) throw SuspendedSignal.INSTANCE
                            val stored = repository.blobStore.read(recovered.photo.mediaId)
                            require(stored.size.toLong() == recovered.photo.encryptedSize)
                            if (mediaDao.findMedia(recovered.photo.mediaId) == null) {
                                mediaDao.insertMedia(
                                    MediaEntity(
                                        recovered.photo.mediaId,
                                        vault.mediaStore.keepReceived(recovered.photo.mediaId, stored, recovered.photo.sha256.toByteArray()),
                                        recovered.photo.mimeType,
                                        recovered.photo.width,
                                        recovered.photo.height,
                                        recovered.photo.encryptedSize,
                                        recovered.photo.mediaKey.toByteArray(),
                                        recovered.photo.mediaNonce.toByteArray(),
                                        recovered.photo.sha256.toByteArray(),
                                        null,
                                        0,
                                    ),
                                )
                            }
                            eventDao.insertEvent(
                                ConversationEventEntity(
                                    recovered.eventId,
                                    record.outgoingOnRecoveringDevice,
                                    "PHOTO",
                                    null,
                                    recovered.photo.mediaId,
                                    recovered.createdAtEpochMs,
                                    "DELIVERED",
                                    reply,
                                    recovered.editedAtEpochMs,
                                    recovered.pinned,
                                    recovered.pinUpdatedAtEpochMs,
                                ),
                            )
                            processedDao.insertProcessed(
                                ProcessedObjectEntity(
                                    recovered.photo.mediaId,
                                    System.currentTimeMillis(),
                                ),
                            )
                            // As in the live path, the photo's media id is recorded as processed
                            // and reported to the caller.
                            insertedMessageIds += recovered.photo.mediaId
                        }

                        ConversationEventV1.PayloadCase.VIDEO -> {
                            repository.verifyVideo(recovered.video)
                            val thumb = repository.mediaEntity(
                                recovered.video.thumbnail,
                                recovered.video.thumbnailWidth,
                                recovered.video.thumbnailHeight,
                                allowedMediaIds,
                            )
                            val video = repository.mediaEntity(
                                recovered.video.video,
                                recovered.video.width,
                                recovered.video.height,
                                allowedMediaIds,
                                thumbnailObjectId = thumb.id,
                                durationMs = recovered.video.durationMs,
                            )
                            if (mediaDao.findMedia(thumb.id) == null) mediaDao.insertMedia(thumb)
                            if (mediaDao.findMedia(video.id) == null) mediaDao.insertMedia(video)
                            eventDao.insertEvent(
                                ConversationEventEntity(
                                    recovered.eventId,
                                    record.outgoingOnRecoveringDevice,
                                    if (recovered.video.round) "ROUND_VIDEO" else "VIDEO",
                                    null,
                                    video.id,
                                    recovered.createdAtEpochMs,
                                    "DELIVERED",
                                    reply,
                                    recovered.editedAtEpochMs,
                                    recovered.pinned,
                                    recovered.pinUpdatedAtEpochMs,
                                ),
                            )
                            // The thumbnail and video ids are both recorded and reported, even
                            // when their media rows already existed.
                            listOf(thumb.id, video.id).forEach {
                                processedDao.insertProcessed(
                                    ProcessedObjectEntity(it, System.currentTimeMillis()),
                                )
                                insertedMessageIds += it
                            }
                        }

                        ConversationEventV1.PayloadCase.VOICE -> {
                            repository.verifyVoice(recovered.voice)
                            val audio = repository.mediaEntity(
                                recovered.voice.audio,
                                0,
                                0,
                                allowedMediaIds,
                                durationMs = recovered.voice.durationMs,
                            )
                            if (mediaDao.findMedia(audio.id) == null) mediaDao.insertMedia(audio)
                            eventDao.insertEvent(
                                ConversationEventEntity(
                                    recovered.eventId,
                                    record.outgoingOnRecoveringDevice,
                                    "VOICE",
                                    null,
                                    audio.id,
                                    recovered.createdAtEpochMs,
                                    "DELIVERED",
                                    reply,
                                    recovered.editedAtEpochMs,
                                    recovered.pinned,
                                    recovered.pinUpdatedAtEpochMs,
                                ),
                            )
                            processedDao.insertProcessed(
                                ProcessedObjectEntity(audio.id, System.currentTimeMillis()),
                            )
                            insertedMessageIds += audio.id
                        }

                        else -> error("Unsupported recovery record")
                    }
                }
            }

            // The replacement identity key in the revocation must equal this device's own identity
            // public key, read from the record store. A mismatch throws, and a match changes
            // nothing here beyond the processed marker.
            ConversationEventV1.PayloadCase.DEVICE_REVOCATION -> {
                val expected = IdentityKeys.fromStore(vault.database.recordDao()).identityKeyPair.publicKey.serialize()
                require(MessageDigest.isEqual(event.deviceRevocation.replacementIdentityKey.toByteArray(), expected))
            }

            else -> error("Unsupported conversation event")
        }
        // This is reached only when the chosen branch returned without throwing. A rejected or
        // suspended envelope therefore leaves no marker, and the check at the start does not skip
        // it.
        processedDao.insertProcessed(
            ProcessedObjectEntity(
                envelopeId,
                System.currentTimeMillis(),
            ),
        )
    }
}
