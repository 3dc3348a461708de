/*
 * Holds the data path of the pairing and the conversation. Pairing steps are handed to creator and
 * job classes, while sync, the outbox and the media helpers move Signal-encrypted events between
 * the vault's database and the relay mailboxes. publishEvent encrypts outgoing events into outbox
 * rows and flushOutbox uploads them, media blobs first; sync flushes, then lists, fetches, applies
 * and acks what the own mailbox holds, and answers new messages with delivery receipts. The
 * partner's route comes from the pending pairing once its response is known, else from the saved
 * pair, and cleanUpLocal turns a row confirmed on both sides into that pair. Every Signal session
 * step runs under the shared SESSIONS lock.
 */
package app.pairing

import android.app.Application
import app.lorsario.VaultSession
import app.keys.EncryptedMedia
import app.keys.MediaKeyRequest
import app.mailbox.MediaBlobStore
import app.mailbox.RelayClient
import app.mailbox.listObjects
import app.mailbox.pushToken
import com.google.protobuf.ByteString
import com.ixvario.lovedoves.data.VaultDatabase
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1
import com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1
import com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1
import com.ixvario.lovedoves.protocol.v1.EnvelopeV1
import com.ixvario.lovedoves.protocol.v1.InviteV1
import com.ixvario.lovedoves.protocol.v1.MessageMutationV1
import com.ixvario.lovedoves.protocol.v1.PairResponseV1
import com.ixvario.lovedoves.protocol.v1.PhotoMessageV1
import com.ixvario.lovedoves.protocol.v1.ReadReceiptV1
import com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1
import com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1
import com.ixvario.lovedoves.protocol.v1.RecoveryRecordV1
import com.ixvario.lovedoves.protocol.v1.TextMessageV1
import com.ixvario.lovedoves.protocol.v1.VideoMessageV1
import com.ixvario.lovedoves.protocol.v1.VoiceMessageV1
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import messaging.storage.ConversationEventEntity
import messaging.storage.LocalProfileEntity
import messaging.storage.MediaEntity
import messaging.storage.OutboxEntity
import messaging.storage.PairStateEntity
import messaging.storage.PendingPairingEntity
import messaging.storage.RecordDao
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress

/**
 * The pairing's and the chat's data: the vault's database, and the relay behind it. [storeName]
 * names the transport store (its preferences, and with "-v1" its keystore key).
 */
class PairingRepository(
    val application: Application,
    val vault: VaultSession,
    private val storeName: String = "love-doves-transport",
) {
    /**
     * A getter, so every access goes through vault.database again instead of keeping one
     * reference.
     */
    val database: VaultDatabase get() = vault.database

    /**
     * Per repository instance, unlike SESSIONS, which all instances share.
     */
    private val serial = Mutex()
    /**
     * Cache for the store getter; it is replaced once the cached store's key alias is missing from
     * its keystore, for example after PairingCanceller deleted that entry.
     */
    private var transport: TransportStore? = null

    /** The transport store; made anew once a reset has deleted its key. */
    val store: TransportStore
        get() = transport?.takeIf { it.keyStore.containsAlias(it.keyAlias) }
            ?: TransportStore(application, storeName, "$storeName-v1").also { transport = it }

    /** The Signal sessions with the partner, kept in the vault's records. */
    val sessionKeys = SessionKeys(database.recordDao())

    /** What the last sync saw. */
    val syncState = SyncState()

    // Room refuses queries on the main thread, so the reads run on the IO dispatcher.
    suspend fun loadProfile(): LocalProfileEntity? =
        withContext(Dispatchers.IO) { database.localProfileDao().current() }

    suspend fun loadPair(): PairStateEntity? =
        withContext(Dispatchers.IO) { database.pairStateDao().current() }

    /**
     * Returns the pending pairing row, or null when no pairing is pending.
     */
    suspend fun loadDevice(): PendingPairingEntity? =
        withContext(Dispatchers.IO) { database.pendingPairingDao().current() }

    /** Runs the pairing steps that read and write the pending row one at a time. */
    suspend fun <T> withSerialized(block: suspend () -> T): T = serial.withLock { block() }

    /** Keeps the relay and the mailbox this phone reads from. */
    fun saveRelay(relayUrl: String, mailboxId: String, readCapability: ByteArray) =
        store.saveOwnMailbox(relayUrl, mailboxId, readCapability)

    /**
     * The keys go in role order, inviter first and joiner second, followed by the nonce.
     */
    fun deriveSafetyWords(inviterIdentityKey: ByteArray, joinerIdentityKey: ByteArray, nonce: ByteArray): String =
        SafetyWords.derive(inviterIdentityKey, joinerIdentityKey, nonce)

    /** A new first-time invitation on the relay of [token] (the relay's start token). */
    suspend fun createInvitation(token: String, mode: InviteMode): PairingSnapshot =
        InviteCreator(this, token, mode).create()

    /** A recovery invitation for a new phone of the partner. */
    suspend fun createRecoveryInvitation(mode: InviteMode): PairingSnapshot = RecoveryInviteCreator(this, mode).create()

    /** The inviter takes the joiner's response from the rendezvous, once. */
    suspend fun applyResponse(): PairingSnapshot {
        // Throws IllegalArgumentException when no pairing is pending; a row that already holds a
        // response is returned as its snapshot without running TakeResponseJob again.
        val row = requireNotNull(database.pendingPairingDao().current())
        return if (row.response != null) row.toSnapshot() else TakeResponseJob(this).run()
    }

    /** An inviter without response waits for it; null when there is nothing to wait for. */
    suspend fun listenForPartner(): PairingSnapshot? = withContext(Dispatchers.IO) {
        val row = database.pendingPairingDao().current()
        // Only an inviter still lacking a response waits; a joiner, a row with a response, or no
        // row at all gives null.
        if (row?.role == "INVITER" && row.response == null) applyResponse() else null
    }

    /** Syncs until the partner's confirmation has made the pair, or the pending pairing is gone. */
    suspend fun pollConfirmation(device: PendingPairingEntity): Unit = withContext(Dispatchers.IO) {
        // contentEquals with a null invite is false, so the loop ends once cleanUpLocal has
        // cleared the pending row, or when another pairing with a different invite has taken its
        // place.
        while (database.pendingPairingDao().current()?.invite.contentEquals(device.invite)) {
            // A relay that can't be reached now is asked again at the next round.
            runCatching {
                sync()
                cleanUpLocal()
            }
            // No delay after the round that cleared the row, so the loop exits at once; otherwise
            // rounds repeat every POLL_MILLIS.
            if (database.pendingPairingDao().current() != null) delay(POLL_MILLIS)
        }
    }

    /**
     * Sends what the outbox still holds, then fetches what the partner left in the own mailbox,
     * applies each envelope (ProcessEnvelope) and acks it. An object that can't be applied yet
     * stays on the relay for a later sync. Each new message gets a delivery receipt.
     */
    suspend fun sync(): Unit = withContext(Dispatchers.IO) {
        // Without an own mailbox or a partner route the sync returns before touching the outbox or
        // the relay.
        val own = store.ownMailbox ?: return@withContext
        val partner = partnerRoute() ?: return@withContext
        // The outbox goes first; an IOException rethrown there ends the sync before anything is
        // fetched.
        flushOutbox()
        val relay = RelayClient(own.relayUrl)
        val objects = listObjects(relay, own.mailboxId, own.readCapability)
        // Every listed object id counts as a media blob available in this sync; mediaEntity
        // refuses blobs outside this set.
        val allowedMediaIds = objects.mapTo(HashSet()) { it.objectId }
        // Shared with ProcessEnvelope, which may move it to an applied message's id; comparing it
        // with the value taken before each envelope tells whether that envelope added a message.
        val lastEventId = Ref.ObjectRef<String?>()
        // ProcessEnvelope fills this with object ids it has already consumed; the loop skips them,
        // and they are acked after it in insertion order.
        val insertedMessageIds = LinkedHashSet<String>()
        val delivered = mutableListOf<String>()
        for (stored in objects) {
            if (stored.objectId in insertedMessageIds) continue
            val before = lastEventId.element
            try {
                val envelope = EnvelopeV1.parseFrom(relay.fetch(own.mailboxId, stored.objectId, own.readCapability))
                // Applying an envelope advances the Signal session, so it holds the same lock as
                // the encrypt in envelopeOf.
                synchronized(SESSIONS) {
                    ProcessEnvelope(
                        this@PairingRepository, stored.objectId, partner.addressName, envelope,
                        lastEventId, allowedMediaIds, insertedMessageIds,
                    ).process()
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; every other failure skips the
                // ack, leaving the object on the relay.
                throw error
            } catch (error: Exception) {
                continue
            }
            // Reached only when processing returned normally, so a failing object is never acked
            // in this pass.
            relay.ack(own.mailboxId, stored.objectId, own.readCapability)
            // The reference moves only for a new message.
            lastEventId.element?.takeIf { it != before }?.let(delivered::add)
        }
        insertedMessageIds.forEach { relay.ack(own.mailboxId, it, own.readCapability) }
        // syncState keeps its old value when no envelope moved the reference.
        lastEventId.element?.let { syncState.lastEventId = it }
        // Receipts go out after all acks, each through publishEvent, so each is encrypted, put
        // into the outbox and flushed at once. Example: new messages m1 and m2 in one sync give
        // two receipt events, each with a fresh random id.
        for (messageId in delivered) {
            val receipt = DeliveryReceiptV1.newBuilder().setMessageId(messageId).setStoredAtEpochMs(System.currentTimeMillis())
            val event = eventBuilder(UUID.randomUUID().toString(), System.currentTimeMillis(), null).setDeliveryReceipt(receipt).build()
            publishEvent(event.eventId, event.eventId, event)
        }
    }

    /** Gives the relay the push token for the own mailbox, once. */
    suspend fun registerPushToken(): Unit = withContext(Dispatchers.IO) {
        val own = store.ownMailbox ?: return@withContext
        // pushTokenFor giving null means there is nothing to hand over for this mailbox, and
        // nothing is sent.
        val token = store.pushTokenFor(own.mailboxId) ?: return@withContext
        pushToken(RelayClient(own.relayUrl), own.mailboxId, token, own.readCapability)
        // Marked only after pushToken returned, so a failing call throws before the token counts
        // as registered.
        store.pushTokenRegistered(own.mailboxId)
    }

    /** The conversation's messages, oldest first. */
    suspend fun loadMessages(pair: PairStateEntity): List<ConversationEventEntity> =
        withContext(Dispatchers.IO) { database.conversationEventDao().allEvents() }

    /** A reply's target when it is a stored message, else none. */
    fun resolveReplyTo(replyToId: String): String? =
        replyToId.takeIf { it.isNotBlank() && database.conversationEventDao().findEvent(it) != null }

    /**
     * A null replyToId becomes the empty string, so an event that replies to nothing carries an
     * empty reply id.
     */
    fun eventBuilder(eventId: String, createdAtEpochMs: Long, replyToId: String?): ConversationEventV1.Builder =
        ConversationEventV1.newBuilder()
            .setVersion(1)
            .setEventId(eventId)
            .setCreatedAtEpochMs(createdAtEpochMs)
            .setReplyToEventId(replyToId.orEmpty())

    /** Sending needs the pair. */
    fun ensureReady() {
        requireNotNull(database.pairStateDao().current()) { "Dieses Gerät ist noch nicht mit einem Partner verbunden." }
    }

    /**
     * Encrypts [event] for the partner into the outbox as [objectId], then sends the outbox. A
     * failed upload leaves the envelope there for the next sync or a retry, and throws.
     */
    suspend fun publishEvent(eventId: String, objectId: String, event: ConversationEventV1) = withContext(Dispatchers.IO) {
        // The outbox row is written before any upload, with zero attempts, and the envelope is
        // encrypted here once; a failed flush leaves these same bytes for the next try.
        database.outboxDao().insert(OutboxEntity(objectId, eventId, envelopeOf(event, requirePartner()), 0, System.currentTimeMillis()))
        flushOutbox()
    }

    /** Uploads each envelope of the outbox to the partner's mailbox, oldest first. */
    suspend fun flushOutbox(): Unit = withContext(Dispatchers.IO) {
        // Only the saved pair is used, never the pending one, so the outbox waits until a pairing
        // is complete.
        val partner = database.pairStateDao().current()?.let(::routeOf) ?: return@withContext
        val relay = RelayClient(partner.relayUrl)
        for (row in database.outboxDao().pending()) {
            try {
                // An event's media go first, as objects named by their media ids.
                mediaOf(row.eventId).forEach { media ->
                    relay.upload(partner.mailboxId, partner.writeCapability, media.id, vault.mediaStore.file(media.relativePath).readBytes())
                }
                // The envelope is uploaded only after all its media uploads have returned.
                relay.upload(partner.mailboxId, partner.writeCapability, row.objectId, row.encryptedEnvelope)
            } catch (error: IOException) {
                // The attempt is counted and the IOException rethrown, which stops the loop: later
                // rows wait for the next flush, and this row's media are uploaded again then.
                database.outboxDao().countAttempt(row.objectId)
                throw error
            }
            // Deleted only once both the media and the envelope were uploaded.
            database.outboxDao().delete(row.objectId)
        }
    }

    /** The media rows of a stored event: its blob and the thumbnail's. */
    private fun mediaOf(eventId: String): List<MediaEntity> {
        // Empty when the event or its media row is missing, as for an event without media. The
        // thumbnail comes first in the list, so it is uploaded before the blob it belongs to.
        val media = database.conversationEventDao().findEvent(eventId)?.mediaId?.let(database.mediaDao()::findMedia) ?: return emptyList()
        return listOfNotNull(media.thumbnailMediaId?.let(database.mediaDao()::findMedia), media)
    }

    /** Sends a failed message again; it waits for its delivery receipt once more. */
    suspend fun retry(eventId: String): Unit = withContext(Dispatchers.IO) {
        val event = requireNotNull(database.conversationEventDao().findEvent(eventId))
        // require throws for an incoming message or for one not in the FAILED state.
        require(event.outgoing && event.deliveryState == "FAILED")
        // The flush runs before the state change; if it throws, the message stays FAILED.
        flushOutbox()
        database.conversationEventDao().updateDeliveryState(eventId, "SENDING")
    }

    /**
     * An edit of a message still in the outbox replaces its envelope there, so the partner gets the
     * edited text as the message itself. False when the message has left.
     */
    suspend fun rewritePendingOutgoing(eventId: String): Boolean = withContext(Dispatchers.IO) {
        // No outbox row for the event means it was already uploaded, so nothing is rewritten.
        val rows = database.outboxDao().forEvent(eventId)
        if (rows.isEmpty()) return@withContext false
        val row = requireNotNull(database.conversationEventDao().findEvent(eventId))
        // The rebuilt event keeps the message's id, creation time and reply target and carries the
        // edited text and edit time. It therefore reaches the partner as the text message itself.
        val event = eventBuilder(row.id, row.createdAtEpochMillis, row.replyToId)
            .setEditedAtEpochMs(row.editedAtEpochMillis)
            .setText(TextMessageV1.newBuilder().setText(row.body.orEmpty()))
            .build()
        val envelope = envelopeOf(event, requirePartner())
        // copy keeps each row's object id and attempt count and swaps only the envelope.
        rows.forEach { database.outboxDao().insertOrReplace(it.copy(encryptedEnvelope = envelope)) }
        true
    }

    /** Tells the partner of an edit, pin or unpin of [targetEventId], at [atEpochMs]. */
    suspend fun sendMutation(targetEventId: String, action: MessageMutationV1.Action, text: String?, atEpochMs: Long) {
        // A null text leaves the protobuf field at its default, the empty string.
        val mutation = MessageMutationV1.newBuilder().setTargetEventId(targetEventId).setAction(action)
        text?.let(mutation::setText)
        val event = eventBuilder(UUID.randomUUID().toString(), atEpochMs, null).setMessageMutation(mutation).build()
        publishEvent(event.eventId, event.eventId, event)
    }

    /** Tells the partner which of its messages were read. */
    suspend fun sendReadReceipts(messageIds: List<String>) {
        // All ids share one receipt with a single read time.
        val receipt = ReadReceiptV1.newBuilder().addAllMessageIds(messageIds).setReadAtEpochMs(System.currentTimeMillis())
        val event = eventBuilder(UUID.randomUUID().toString(), System.currentTimeMillis(), null).setReadReceipt(receipt).build()
        publishEvent(event.eventId, event.eventId, event)
    }

    private fun requirePartner(): PartnerTarget =
        routeOf(requireNotNull(database.pairStateDao().current()) { "Dieses Gerät ist noch nicht mit einem Partner verbunden." })

    /**
     * The partner: the one of the pending pairing once both bundles are known (while a lost phone is
     * replaced, the new one), else the paired one.
     */
    private fun partnerRoute(): PartnerTarget? {
        // A pending row with a response wins even while a pair is saved, so during a recovery the
        // new phone is the target; before a response is stored, the saved pair, or null, is used.
        database.pendingPairingDao().current()?.takeIf { it.response != null }?.let { return routeOf(it) }
        return database.pairStateDao().current()?.let(::routeOf)
    }

    /**
     * Signal-encrypts [event] for the partner and leaves it as a new object in the partner's
     * mailbox.
     */
    suspend fun sendEvent(event: ConversationEventV1, route: PartnerTarget): Unit = withContext(Dispatchers.IO) {
        // Bypasses the outbox: the envelope goes up at once under a random object id, nothing is
        // stored locally, and a failed upload just propagates to the caller.
        RelayClient(route.relayUrl).upload(route.mailboxId, route.writeCapability, SecureRandomBytes.string(), envelopeOf(event, route))
    }

    /** The event Signal-encrypted for the partner, in its envelope. */
    private fun envelopeOf(event: ConversationEventV1, route: PartnerTarget): ByteArray {
        // The local profile's address name selects the pre-key store whose protocol store holds
        // the sessions; the partner is always device 1.
        val local = requireNotNull(database.localProfileDao().current())
        val message = synchronized(SESSIONS) {
            SessionCipher(vault.preKeyStore(local.addressName).protocolStore, SignalProtocolAddress(route.addressName, 1))
                .encrypt(event.toByteArray())
        }
        // The envelope's message id is the event id, set outside the encrypted part next to the
        // Signal message type and ciphertext.
        return EnvelopeV1.newBuilder()
            .setMessageId(event.eventId)
            .setSignalMessageType(message.type)
            .setSignalMessage(ByteString.copyFrom(message.serialize()))
            .build()
            .toByteArray()
    }

    /**
     * Once both phones have confirmed, the pending pairing becomes the pair. The phone that stays
     * after a lost partner's replacement then sends the new phone the history.
     */
    suspend fun cleanUpLocal(): Unit = withContext(Dispatchers.IO) {
        val pending = database.pendingPairingDao().current() ?: return@withContext
        // Both flags are needed; a one-sided confirmation leaves the pending row for the next poll
        // round.
        if (!pending.localConfirmed || !pending.remoteConfirmed) return@withContext
        val route = routeOf(pending)
        // The pair row uses the fixed id 1, and safetyWords must already be set, or requireNotNull
        // throws before anything is saved.
        database.pairStateDao().save(
            PairStateEntity(
                1, route.displayName, route.addressName, route.relayUrl,
                pending.ownMailboxId, pending.ownReadCapability, route.mailboxId, route.writeCapability,
                requireNotNull(pending.safetyWords), System.currentTimeMillis(), route.identityKey,
            ),
        )
        // Cleared only after the pair is saved; from here on, partnerRoute falls back to this
        // pair.
        database.pendingPairingDao().clear()
        // History goes only from a recovery inviter, to the route just saved, revoking the old
        // identity key kept in the pending row.
        if (pending.recovery && pending.role == "INVITER") sendHistory(route, pending.recoveryOldIdentityKey)
    }

    /**
     * The recovery sender: a manifest, one batch a text message (the receiver takes one record a
     * batch), and the revocation of the lost phone's identity key.
     */
    private suspend fun sendHistory(route: PartnerTarget, oldIdentityKey: ByteArray?) {
        // The same recovery id marks the manifest and every batch.
        val recoveryId = SecureRandomBytes.string()
        // Only text rows with a body are sent, and media never are, which is why the manifest's
        // media count is 0.
        val texts = database.conversationEventDao().allEvents().filter { it.kind == "TEXT" && it.body != null }
        sendEvent(
            newEvent().setRecoveryManifest(
                RecoveryManifestV1.newBuilder().setRecoveryId(recoveryId).setEventCount(texts.size).setMediaCount(0),
            ).build(),
            route,
        )
        // Example: three texts give batches 0, 1 and 2, and only batch 2 is final; with no texts,
        // only the manifest and the revocation go out.
        texts.forEachIndexed { index, row ->
            val recovered = ConversationEventV1.newBuilder()
                .setVersion(1)
                .setEventId(row.id)
                .setCreatedAtEpochMs(row.createdAtEpochMillis)
                .setReplyToEventId(row.replyToId.orEmpty())
                .setPinned(row.pinned)
                .setEditedAtEpochMs(row.editedAtEpochMillis)
                .setPinUpdatedAtEpochMs(row.pinUpdatedAtEpochMillis)
                .setText(TextMessageV1.newBuilder().setText(row.body))
            val batch = RecoveryBatchV1.newBuilder()
                .setRecoveryId(recoveryId)
                .setBatchIndex(index)
                .setFinalBatch(index == texts.lastIndex)
                // What this phone sent came to the lost phone, so it is incoming there.
                .addRecords(RecoveryRecordV1.newBuilder().setEvent(recovered).setOutgoingOnRecoveringDevice(!row.outgoing))
            sendEvent(newEvent().setRecoveryBatch(batch).build(), route)
        }
        // A missing old identity key is sent as empty bytes; the replacement key is the new
        // phone's key, taken from the route.
        sendEvent(
            newEvent().setDeviceRevocation(
                DeviceRevocationV1.newBuilder()
                    .setRevokedIdentityKey(ByteString.copyFrom(oldIdentityKey ?: ByteArray(0)))
                    .setReplacementIdentityKey(ByteString.copyFrom(route.identityKey))
                    .setRevokedAtEpochMs(System.currentTimeMillis()),
            ).build(),
            route,
        )
    }

    private fun newEvent() = ConversationEventV1.newBuilder()
        .setVersion(1)
        .setEventId(UUID.randomUUID().toString())
        .setCreatedAtEpochMs(System.currentTimeMillis())

    /** Deletes the connection: the relay mailbox and the transport first, then the pair and its messages. */
    suspend fun disconnectPairing(pairing: PairStateEntity): Unit = withContext(Dispatchers.IO) {
        ClearLocalDataJob(this@PairingRepository).run()
        database.pairStateDao().clear()
        database.conversationEventDao().clear()
    }

    /** The media blobs in the own mailbox, fetched when a received event needs them. */
    val blobStore = MediaBlobStore { mediaId ->
        val own = requireNotNull(store.ownMailbox)
        // runBlocking blocks the calling thread for the fetch; requireNotNull throws when no own
        // mailbox is saved.
        runBlocking { RelayClient(own.relayUrl).fetch(own.mailboxId, mediaId, own.readCapability) }
    }

    /** A received photo's description must fit what a sender makes. */
    fun verifyPhoto(photo: PhotoMessageV1) {
        // idValidator takes 1 to 128 letters, digits, underscores or hyphens. Example: a
        // 36-character UUID matches, but an empty id, a 129-character id, or one with a dot or
        // slash does not.
        require(idValidator.matches(photo.mediaId) && photo.mimeType == "image/jpeg")
        // The encrypted size must lie between 17 bytes and 20 MiB (20,971,520 bytes), both ends
        // included; require throws IllegalArgumentException otherwise.
        require(photo.width > 0 && photo.height > 0 && photo.encryptedSize in 17L..20_971_520L)
        // Key, nonce and hash lengths are fixed at 32, 12 and 32 bytes.
        require(photo.mediaKey.size() == 32 && photo.mediaNonce.size() == 12 && photo.sha256.size() == 32)
    }

    /** The row of a blob this phone sealed; [original] is the media a thumbnail belongs to. */
    fun mediaEntity(media: EncryptedMedia, width: Int, height: Int, original: String?, durationMillis: Long) = MediaEntity(
        media.mediaId, media.relativePath, "image/jpeg", width, height, media.encryptedSize,
        media.key.copyOf(), media.nonce, media.sha256, original, durationMillis,
    )

    /** Sends a photo (JPEG bytes) as a reply to [replyToId] when one is given. */
    suspend fun sendPhoto(photo: PhotoToSend, replyToId: String) = SendPhotoContinuation(photo, this, replyToId).run()

    /**
     * Sends a voice clip as a reply to [replyToId] when one is given: the clip is sealed (its plain
     * bytes wiped), SaveVoiceRecordCoroutine stores its rows, and its VOICE event goes to the partner, the
     * sealed clip before it.
     */
    suspend fun sendVoice(payload: AudioPayload, replyToId: String) {
        val replyTo = resolveReplyTo(replyToId)
        val audio = Ref.ObjectRef<EncryptedMedia>()
        // Passed by reference to SaveVoiceRecordCoroutine, which reads the sealed clip from it.
        audio.element = try {
            vault.mediaStore.encrypt(payload.bytes)
        } finally {
            // The plain clip is zeroed even when encrypt throws.
            payload.bytes.fill(0)
        }
        val eventId = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // The rows are saved before the publish, so the message exists locally even if the upload
        // then fails.
        SaveVoiceRecordCoroutine(this, audio, payload, eventId, now, replyTo)()
        val event = eventBuilder(eventId, now, replyTo)
            .setVoice(VoiceMessageV1.newBuilder().setAudio(mediaRef(audio.element, "audio/mp4")).setDurationMs(payload.durationMs))
            .build()
        publishEvent(eventId, eventId, event)
        // mediaRef copied the key into a ByteString, so zeroing this array leaves the already
        // built event intact.
        audio.element.key.fill(0)
    }

    // Voice and video messages.

    /** A received video's description must fit what a sender makes. */
    fun verifyVideo(video: VideoMessageV1) {
        // The video and its thumbnail each go through verifyMedia with their own type.
        verifyMedia(video.video, "video/mp4")
        verifyMedia(video.thumbnail, "image/jpeg")
        require(video.width > 0 && video.height > 0 && video.thumbnailWidth > 0 && video.thumbnailHeight > 0 && video.durationMs > 0)
    }

    /** Sends a recorded video, a round one when [round], as a reply to [replyToId] when one is given. */
    suspend fun sendVideo(payload: VideoPayload, replyToId: String, round: Boolean) = SendVideoCoroutine(payload, this, replyToId, round)()

    /** A received voice message's description must fit what a sender makes. */
    fun verifyVoice(voice: VoiceMessageV1) {
        verifyMedia(voice.audio, "audio/mp4")
        require(voice.durationMs > 0)
    }

    private fun verifyMedia(media: EncryptedMediaV1, mimeType: String) {
        require(idValidator.matches(media.mediaId) && media.mimeType == mimeType && media.encryptedSize in 17L..20_971_520L)
        require(media.mediaKey.size() == 32 && media.mediaNonce.size() == 12)
    }

    /**
     * The row of a received blob, once it is fetched and kept: only blobs this sync found in the
     * mailbox ([allowedMediaIds]) are taken; the blob's hash is its own, as the event names none.
     */
    fun mediaEntity(
        media: EncryptedMediaV1,
        width: Int,
        height: Int,
        allowedMediaIds: Set<String>,
        thumbnailObjectId: String? = null,
        durationMs: Long = 0,
    ): MediaEntity {
        // A blob missing from this sync's listing stops the envelope with SuspendedSignal.INSTANCE
        // before any fetch.
        if (media.mediaId !in allowedMediaIds) throw SuspendedSignal.INSTANCE
        val stored = blobStore.read(media.mediaId)
        // The fetched size must equal the declared one; a mismatch fails before anything is kept.
        require(stored.size.toLong() == media.encryptedSize)
        // The hash is over the encrypted bytes as fetched; keepReceived stores them under the
        // media id and returns the row's relative path.
        val sha256 = MessageDigest.getInstance("SHA-256").digest(stored)
        return MediaEntity(
            media.mediaId, vault.mediaStore.keepReceived(media.mediaId, stored, sha256), media.mimeType, width, height,
            media.encryptedSize, media.mediaKey.toByteArray(), media.mediaNonce.toByteArray(), sha256, thumbnailObjectId, durationMs,
        )
    }

    /** SaveVoiceRecordCoroutine's name for [mediaEntity] of a blob this phone sealed, with its type. */
    fun toMediaEntity(media: EncryptedMedia, width: Int, height: Int, mimeType: String, durationMillis: Long = 0) = MediaEntity(
        media.mediaId, media.relativePath, mimeType, width, height, media.encryptedSize,
        media.key.copyOf(), media.nonce, media.sha256, null, durationMillis,
    )

    /** The description of a blob this phone sealed, for the partner. */
    fun mediaRef(media: EncryptedMedia, mimeType: String): EncryptedMediaV1 = EncryptedMediaV1.newBuilder()
        .setMediaId(media.mediaId).setMimeType(mimeType).setEncryptedSize(media.encryptedSize)
        .setMediaKey(ByteString.copyFrom(media.key)).setMediaNonce(ByteString.copyFrom(media.nonce)).build()

    /** A kept media blob, opened. */
    suspend fun load(mediaId: String): ByteArray = withContext(Dispatchers.IO) {
        val media = requireNotNull(database.mediaDao().findMedia(mediaId))
        // Decryption uses the row's key, nonce, size and cipher hash.
        vault.mediaStore.decrypt(MediaKeyRequest(media.id, media.relativePath, media.key, media.nonce, media.encryptedSize, media.cipherSha256))
    }

    /** What a bubble shows of a media blob: its thumbnail when it has one, else the blob itself. */
    suspend fun loadResolved(mediaId: String): ByteArray = withContext(Dispatchers.IO) {
        val media = requireNotNull(database.mediaDao().findMedia(mediaId))
        // A thumbnail id without a media row falls back to the blob itself.
        load(media.thumbnailMediaId?.takeIf { database.mediaDao().findMedia(it) != null } ?: mediaId)
    }

    companion object {
        /**
         * Held while a Signal session moves on (an encrypt, an envelope applied), so that the
         * app's and the background sync's repositories never move one at once.
         */
        private val SESSIONS = Any()

        /** Event ids: what the relay takes as ids (UUIDs among them). */
        val idValidator = Regex("[A-Za-z0-9_-]{1,128}")

        /** The partner of a pending pairing: the response's for the inviter, the invite's for the joiner. */
        fun routeOf(pending: PendingPairingEntity): PartnerTarget {
            val invite = InviteV1.parseFrom(pending.invite)
            // An inviter takes the partner from the stored response, which must exist, or
            // requireNotNull throws; a joiner takes it from the invite.
            return if (pending.role == "INVITER") {
                val response = PairResponseV1.parseFrom(requireNotNull(pending.response))
                PartnerTarget(
                    response.displayName, response.preKeyBundle.addressName, response.preKeyBundle.identityKey.toByteArray(),
                    response.mailbox.relayUrl, response.mailbox.mailboxId, response.mailbox.writeCapability.toByteArray(),
                )
            } else {
                PartnerTarget(
                    invite.displayName, invite.preKeyBundle.addressName, invite.preKeyBundle.identityKey.toByteArray(),
                    invite.mailbox.relayUrl, invite.mailbox.mailboxId, invite.mailbox.writeCapability.toByteArray(),
                )
            }
        }

        /** The partner of the pair. */
        fun routeOf(pair: PairStateEntity) = PartnerTarget(
            pair.partnerName, pair.partnerAddressName, pair.partnerIdentityKey,
            pair.relayUrl, pair.partnerMailboxId, pair.partnerWriteCapability,
        )

        /** The hash both phones confirm: over the invite and the response, each with its length. */
        fun transcriptHash(invite: InviteV1, response: PairResponseV1): ByteArray =
            MessageDigest.getInstance("SHA-256").run {
                // Each part is fed as its length in decimal digits, then its bytes. Example: a
                // 150-byte invite and a 90-byte response are hashed as "150", the invite, "90",
                // the response.
                listOf(invite.toByteArray(), response.toByteArray()).forEach { part ->
                    update(part.size.toString().toByteArray())
                    update(part)
                }
                digest()
            }
    }
}

/** The Signal sessions of the vault's records. */
class SessionKeys(private val records: RecordDao) {
    /**
     * Deletes, one at a time, every record that listByPrefix returns for "session/".
     */
    fun clear() = records.listByPrefix("session/").forEach { records.delete(it.namespace, it.recordKey) }
}

/** The last event the sync applied. */
class SyncState {
    /**
     * Volatile, so a value written by a sync thread is seen by readers on other threads.
     */
    @Volatile
    var lastEventId: String? = null

    fun reset() {
        lastEventId = null
    }
}
