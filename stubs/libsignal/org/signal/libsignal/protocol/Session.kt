/*
 * Stand-in for libsignal-client's SessionBuilder and SessionCipher (org.signal:libsignal-client),
 * used on Linux aarch64 only: no Linux aarch64 build of libsignal's native library (libsignal_jni)
 * is served. The session is plain and has no Double Ratchet: the starter agrees with the bundle's
 * keys as X3DH does (identity, signed pre-key, one-time pre-key and KEM secret, under HKDF), which
 * gives one chain a direction; each message takes the next key of its chain (HMAC-SHA256) and is
 * sealed with AES/GCM bound to both identities. The starter sends PreKeySignalMessages, which
 * carry what the receiver needs to make the same session, until it receives a message; counters
 * already used are rejected with DuplicateMessageException. A record keeps earlier sessions too, as
 * both phones may start one at once; a message opens under whichever it was sealed for.
 */
package org.signal.libsignal.protocol

import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import org.signal.libsignal.internal.Unpack
import org.signal.libsignal.internal.aesGcm
import org.signal.libsignal.internal.hkdf
import org.signal.libsignal.internal.hmac
import org.signal.libsignal.internal.pack
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.message.CiphertextMessage
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SignalMessage
import org.signal.libsignal.protocol.state.IdentityKeyStore.Direction
import org.signal.libsignal.protocol.state.PreKeyBundle
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.protocol.state.SignalProtocolStore

/** One session's keys; [pending] is the PreKeySignalMessage header still to send (empty once a message came). */
internal class SessionState(
    val localIdentity: ByteArray,
    val remoteIdentity: ByteArray,
    val baseKey: ByteArray,
    var sendChain: ByteArray,
    var sendCounter: Int,
    var receiveChain: ByteArray,
    var receiveCounter: Int,
    var pending: ByteArray,
    val skipped: MutableMap<Int, ByteArray>,
) {
    fun serialize() = pack(
        localIdentity, remoteIdentity, baseKey, sendChain, sendCounter, receiveChain, receiveCounter, pending,
        skipped.size, *skipped.flatMap { listOf(it.key, it.value) }.toTypedArray(),
    )

    fun nextSendKey() = hmac(sendChain, byteArrayOf(1)).also { sendChain = hmac(sendChain, byteArrayOf(2)); sendCounter++ }
    fun nextReceiveKey() = hmac(receiveChain, byteArrayOf(1)).also { receiveChain = hmac(receiveChain, byteArrayOf(2)); receiveCounter++ }

    companion object {
        fun read(fields: Unpack) = SessionState(
            fields.bytes(), fields.bytes(), fields.bytes(), fields.bytes(), fields.int(), fields.bytes(), fields.int(), fields.bytes(),
            MutableList(fields.int()) { fields.int() to fields.bytes() }.toMap(mutableMapOf()),
        )

        /** The starter sends on the first chain of [secret] and receives on the second; the receiver the other way round. */
        fun start(secret: ByteArray, starter: Boolean, local: IdentityKey, remote: IdentityKey, baseKey: ByteArray, pending: ByteArray): SessionState {
            val chains = hkdf(secret, "session chains", 64)
            val (first, second) = chains.copyOf(32) to chains.copyOfRange(32, 64)
            return SessionState(
                local.serialize(), remote.serialize(), baseKey,
                if (starter) first else second, 0, if (starter) second else first, 0, pending, mutableMapOf(),
            )
        }
    }
}

class SessionBuilder(private val store: SignalProtocolStore, private val remoteAddress: SignalProtocolAddress) {
    @Throws(InvalidKeyException::class, UntrustedIdentityException::class)
    fun process(bundle: PreKeyBundle) {
        val identity = bundle.identityKey
        if (!store.isTrustedIdentity(remoteAddress, identity, Direction.SENDING)) throw UntrustedIdentityException(remoteAddress.name, identity)
        if (!identity.publicKey.verifySignature(bundle.signedPreKey.serialize(), bundle.signedPreKeySignature)) {
            throw InvalidKeyException("Invalid signed pre-key signature")
        }
        if (!identity.publicKey.verifySignature(bundle.kyberPreKey.serialize(), bundle.kyberPreKeySignature)) {
            throw InvalidKeyException("Invalid Kyber pre-key signature")
        }
        val own = store.getIdentityKeyPair()
        val base = ECKeyPair.generate()
        val (kyberCiphertext, kyberSecret) = bundle.kyberPreKey.encapsulate()
        val secret = own.privateKey.calculateAgreement(bundle.signedPreKey) +
            base.privateKey.calculateAgreement(identity.publicKey) +
            base.privateKey.calculateAgreement(bundle.signedPreKey) +
            base.privateKey.calculateAgreement(bundle.preKey) + kyberSecret
        val header = PreKeySignalMessage.header(bundle.preKeyId, bundle.signedPreKeyId, bundle.kyberPreKeyId, kyberCiphertext, base.publicKey, own.publicKey)
        val record = store.loadSession(remoteAddress)
        record.promote(SessionState.start(secret, true, own.publicKey, identity, base.publicKey.serialize(), header))
        store.saveIdentity(remoteAddress, identity)
        store.storeSession(remoteAddress, record)
    }
}

class SessionCipher(private val store: SignalProtocolStore, private val remoteAddress: SignalProtocolAddress) {
    @Throws(NoSessionException::class, UntrustedIdentityException::class)
    fun encrypt(paddedMessage: ByteArray): CiphertextMessage {
        val record = store.loadSession(remoteAddress)
        val state = record.state ?: throw NoSessionException("No session for $remoteAddress")
        trust(IdentityKey(state.remoteIdentity), Direction.SENDING)
        val counter = state.sendCounter
        // Sealed with AES/GCM, with the identities and counter as AAD, so the bodies match nothing
        // libsignal makes; libsignal encrypts with AES-CBC and adds a truncated HMAC-SHA256 tag.
        val body = aesGcm(Cipher.ENCRYPT_MODE, state.nextSendKey(), pack(state.localIdentity, state.remoteIdentity, counter), paddedMessage)
        store.storeSession(remoteAddress, record)
        val message = SignalMessage(counter, body)
        return if (state.pending.isEmpty()) message else PreKeySignalMessage(state.pending, message)
    }

    @Throws(DuplicateMessageException::class, InvalidMessageException::class, InvalidKeyIdException::class, InvalidKeyException::class, UntrustedIdentityException::class)
    fun decrypt(ciphertext: PreKeySignalMessage): ByteArray {
        val identity = ciphertext.identityKey
        trust(identity, Direction.RECEIVING)
        val record = store.loadSession(remoteAddress)
        val baseKey = ciphertext.baseKey
        val started = (listOfNotNull(record.state) + record.previous).firstOrNull { it.baseKey.contentEquals(baseKey.serialize()) }
        val known = started != null
        if (started != null) record.promote(started)
        if (!known) {
            // Agrees with the starter's keys the other way round (see SessionBuilder).
            val own = store.getIdentityKeyPair()
            val signed = store.loadSignedPreKey(ciphertext.signedPreKeyId).keyPair.privateKey
            val secret = signed.calculateAgreement(identity.publicKey) +
                own.privateKey.calculateAgreement(baseKey) +
                signed.calculateAgreement(baseKey) +
                store.loadPreKey(ciphertext.preKeyId).keyPair.privateKey.calculateAgreement(baseKey) +
                store.loadKyberPreKey(ciphertext.kyberPreKeyId).keyPair.secretKey.decapsulate(ciphertext.kyberCiphertext)
            record.promote(SessionState.start(secret, false, own.publicKey, identity, baseKey.serialize(), ByteArray(0)))
        }
        val plaintext = open(record.state!!, ciphertext.whisperMessage)
        store.saveIdentity(remoteAddress, identity)
        if (!known) {
            store.removePreKey(ciphertext.preKeyId)
            store.markKyberPreKeyUsed(ciphertext.kyberPreKeyId, ciphertext.signedPreKeyId, baseKey)
        }
        store.storeSession(remoteAddress, record)
        return plaintext
    }

    @Throws(InvalidMessageException::class, InvalidVersionException::class, DuplicateMessageException::class, NoSessionException::class, UntrustedIdentityException::class)
    fun decrypt(ciphertext: SignalMessage): ByteArray {
        val record = store.loadSession(remoteAddress)
        val current = record.state ?: throw NoSessionException("No session for $remoteAddress")
        // The current session first, then the earlier ones, each tried on a copy; the one that
        // opens the message becomes current.
        var failure: Exception? = null
        for (candidate in listOf(current) + record.previous) {
            val state = SessionState.read(Unpack(candidate.serialize()))
            val plaintext = try {
                open(state, ciphertext)
            } catch (e: InvalidMessageException) {
                failure = failure ?: e
                continue
            } catch (e: DuplicateMessageException) {
                failure = failure ?: e
                continue
            }
            if (candidate === current) record.state = state else record.previous.remove(candidate).also { record.promote(state) }
            return received(record, state, plaintext)
        }
        throw failure!!
    }

    private fun received(record: SessionRecord, state: SessionState, plaintext: ByteArray): ByteArray {
        val identity = IdentityKey(state.remoteIdentity)
        trust(identity, Direction.RECEIVING)
        store.saveIdentity(remoteAddress, identity)
        state.pending = ByteArray(0)
        store.storeSession(remoteAddress, record)
        return plaintext
    }

    /** Takes the message's key from the receiving chain (keeping the keys it skips) and opens it. */
    private fun open(state: SessionState, message: SignalMessage): ByteArray {
        val counter = message.counter
        val key = if (counter < state.receiveCounter) {
            state.skipped.remove(counter) ?: throw DuplicateMessageException("Received message with old counter $counter")
        } else {
            if (counter - state.receiveCounter > MAX_SKIP) throw InvalidMessageException("Message too far into the future")
            while (state.receiveCounter < counter) state.skipped[state.receiveCounter] = state.nextReceiveKey()
            state.nextReceiveKey()
        }
        return try {
            aesGcm(Cipher.DECRYPT_MODE, key, pack(state.remoteIdentity, state.localIdentity, counter), message.body)
        } catch (e: AEADBadTagException) {
            throw InvalidMessageException("Bad message authentication")
        }
    }

    private fun trust(identity: IdentityKey, direction: Direction) {
        if (!store.isTrustedIdentity(remoteAddress, identity, direction)) throw UntrustedIdentityException(remoteAddress.name, identity)
    }

    private companion object {
        const val MAX_SKIP = 2000
    }
}
