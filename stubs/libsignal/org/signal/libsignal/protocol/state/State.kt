/*
 * Stand-in for libsignal-client's protocol store interfaces, pre-key records, PreKeyBundle and
 * SessionRecord (org.signal:libsignal-client), used on Linux aarch64 only: no Linux aarch64 build
 * of libsignal's native library (libsignal_jni) is served. Records serialize in the stand-in's own
 * byte format.
 */
package org.signal.libsignal.protocol.state

import org.signal.libsignal.internal.Unpack
import org.signal.libsignal.internal.pack
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.InvalidKeyIdException
import org.signal.libsignal.protocol.InvalidMessageException
import org.signal.libsignal.protocol.NoSessionException
import org.signal.libsignal.protocol.ReusedBaseKeyException
import org.signal.libsignal.protocol.SessionState
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.ecc.ECPrivateKey
import org.signal.libsignal.protocol.ecc.ECPublicKey
import org.signal.libsignal.protocol.groups.state.SenderKeyStore
import org.signal.libsignal.protocol.kem.KEMKeyPair
import org.signal.libsignal.protocol.kem.KEMPublicKey
import org.signal.libsignal.protocol.kem.KEMSecretKey

interface IdentityKeyStore {
    enum class IdentityChange { NEW_OR_UNCHANGED, REPLACED_EXISTING }
    enum class Direction { SENDING, RECEIVING }

    fun getIdentityKeyPair(): IdentityKeyPair
    fun getLocalRegistrationId(): Int
    fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): IdentityChange
    fun isTrustedIdentity(address: SignalProtocolAddress, identityKey: IdentityKey, direction: Direction): Boolean
    fun getIdentity(address: SignalProtocolAddress): IdentityKey?
}

interface PreKeyStore {
    @Throws(InvalidKeyIdException::class)
    fun loadPreKey(preKeyId: Int): PreKeyRecord
    fun storePreKey(preKeyId: Int, record: PreKeyRecord)
    fun containsPreKey(preKeyId: Int): Boolean
    fun removePreKey(preKeyId: Int)
}

interface SignedPreKeyStore {
    @Throws(InvalidKeyIdException::class)
    fun loadSignedPreKey(signedPreKeyId: Int): SignedPreKeyRecord
    fun loadSignedPreKeys(): List<SignedPreKeyRecord>
    fun storeSignedPreKey(signedPreKeyId: Int, record: SignedPreKeyRecord)
    fun containsSignedPreKey(signedPreKeyId: Int): Boolean
    fun removeSignedPreKey(signedPreKeyId: Int)
}

interface KyberPreKeyStore {
    @Throws(InvalidKeyIdException::class)
    fun loadKyberPreKey(kyberPreKeyId: Int): KyberPreKeyRecord
    fun loadKyberPreKeys(): List<KyberPreKeyRecord>
    fun storeKyberPreKey(kyberPreKeyId: Int, record: KyberPreKeyRecord)
    fun containsKyberPreKey(kyberPreKeyId: Int): Boolean
    @Throws(ReusedBaseKeyException::class)
    fun markKyberPreKeyUsed(kyberPreKeyId: Int, signedPreKeyId: Int, baseKey: ECPublicKey)
}

interface SessionStore {
    fun loadSession(address: SignalProtocolAddress): SessionRecord
    @Throws(NoSessionException::class)
    fun loadExistingSessions(addresses: List<SignalProtocolAddress>): List<SessionRecord>
    fun getSubDeviceSessions(name: String): List<Int>
    fun storeSession(address: SignalProtocolAddress, record: SessionRecord)
    fun containsSession(address: SignalProtocolAddress): Boolean
    fun deleteSession(address: SignalProtocolAddress)
    fun deleteAllSessions(name: String)
}

interface SignalProtocolStore : IdentityKeyStore, PreKeyStore, SessionStore, SignedPreKeyStore, SenderKeyStore, KyberPreKeyStore

/**
 * Each record holds its key pair already parsed, so reading keyPair never throws here; libsignal's
 * getKeyPair on PreKeyRecord, SignedPreKeyRecord and KyberPreKeyRecord declares
 * InvalidKeyException.
 */
class PreKeyRecord(val id: Int, val keyPair: ECKeyPair) {
    @Throws(InvalidMessageException::class)
    constructor(serialized: ByteArray) : this(Unpack(serialized))
    private constructor(fields: Unpack) : this(fields.int(), ECKeyPair(ECPublicKey(fields.bytes()), ECPrivateKey(fields.bytes())))

    fun serialize() = pack(id, keyPair.publicKey.serialize(), keyPair.privateKey.serialize())
}

class SignedPreKeyRecord(val id: Int, val timestamp: Long, val keyPair: ECKeyPair, val signature: ByteArray) {
    @Throws(InvalidMessageException::class)
    constructor(serialized: ByteArray) : this(Unpack(serialized))
    private constructor(fields: Unpack) :
        this(fields.int(), fields.long(), ECKeyPair(ECPublicKey(fields.bytes()), ECPrivateKey(fields.bytes())), fields.bytes())

    fun serialize() = pack(id, timestamp, keyPair.publicKey.serialize(), keyPair.privateKey.serialize(), signature)
}

class KyberPreKeyRecord(val id: Int, val timestamp: Long, val keyPair: KEMKeyPair, val signature: ByteArray) {
    @Throws(InvalidMessageException::class)
    constructor(serialized: ByteArray) : this(Unpack(serialized))
    private constructor(fields: Unpack) :
        this(fields.int(), fields.long(), KEMKeyPair(KEMPublicKey(fields.bytes()), KEMSecretKey(fields.bytes())), fields.bytes())

    fun serialize() = pack(id, timestamp, keyPair.publicKey.serialize(), keyPair.secretKey.serialize(), signature)
}

class PreKeyBundle(
    val registrationId: Int,
    val deviceId: Int,
    val preKeyId: Int,
    val preKey: ECPublicKey,
    val signedPreKeyId: Int,
    val signedPreKey: ECPublicKey,
    val signedPreKeySignature: ByteArray,
    val identityKey: IdentityKey,
    val kyberPreKeyId: Int,
    val kyberPreKey: KEMPublicKey,
    val kyberPreKeySignature: ByteArray,
)

/** A session with one address: empty until SessionBuilder or a received PreKeySignalMessage sets it up. */
class SessionRecord() {
    internal var state: SessionState? = null

    /** Earlier sessions with the same address, newest first: both phones may have started one. */
    internal val previous = mutableListOf<SessionState>()

    @Throws(InvalidMessageException::class)
    constructor(serialized: ByteArray) : this() {
        if (serialized.isNotEmpty()) {
            val fields = Unpack(serialized)
            state = SessionState.read(Unpack(fields.bytes()))
            repeat(fields.int()) { previous += SessionState.read(Unpack(fields.bytes())) }
        }
    }

    /** Makes [next] the current session; the current one is kept among the previous. */
    internal fun promote(next: SessionState) {
        previous.remove(next)
        state?.takeIf { it !== next }?.let { previous.add(0, it) }
        while (previous.size > MAX_PREVIOUS) previous.removeAt(previous.lastIndex)
        state = next
    }

    fun serialize(): ByteArray = state?.let { current ->
        pack(current.serialize(), previous.size, *previous.map { it.serialize() }.toTypedArray())
    } ?: ByteArray(0)

    private companion object {
        const val MAX_PREVIOUS = 40
    }
}
