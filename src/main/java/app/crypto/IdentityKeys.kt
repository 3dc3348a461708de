/*
 * Keeps this device's Signal identity and its pre-keys as records of one namespace in a RecordDao,
 * and builds the public bundle a partner needs to open a session. The constructor reads the
 * identity key pair and registration id, or generates and writes them when absent, so the first
 * construction writes to the store. Each bundleFor call generates a fresh pre-key, signed pre-key
 * and Kyber pre-key. It stores their private records under id-keyed names and returns only the
 * public halves. get and put are the shared way into the namespace, and RecordProtocolStore uses
 * them too.
 */
package app.crypto

import com.google.protobuf.ByteString
import com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1
import java.security.SecureRandom
import messaging.storage.RecordDao
import messaging.storage.SyncRecordEntity
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.kem.KEMKeyPair
import org.signal.libsignal.protocol.kem.KEMKeyType
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SignedPreKeyRecord
import org.signal.libsignal.protocol.util.KeyHelper

/**
 * The device's Signal identity, kept in the vault database's records (namespace "signal"): the
 * identity key pair and registration id are made on first use and kept from then on.
 */
class IdentityKeys private constructor(val store: RecordDao) {
    /**
     * A stored pair is parsed from its serialized bytes. When none is stored, a new pair is
     * generated and written back in the same initializer, so later instances read the same pair.
     */
    val identityKeyPair: IdentityKeyPair =
        store.get(NAMESPACE, "identity-key-pair")?.let(::IdentityKeyPair)
            ?: IdentityKeyPair.generate().also { put("identity-key-pair", it.serialize()) }

    /**
     * The id is stored as its decimal text and parsed back with toInt; for example, 12345 is kept
     * as the bytes of "12345".
     */
    val registrationId: Int =
        store.get(NAMESPACE, "registration-id")?.let { String(it).toInt() }
            ?: KeyHelper.generateRegistrationId(false).also { put("registration-id", it.toString().toByteArray()) }

    fun get(key: String): ByteArray? = store.get(NAMESPACE, key)

    fun put(key: String, value: ByteArray) = store.put(SyncRecordEntity(NAMESPACE, key, value))

    /**
     * Makes and keeps a new one-time pre-key, signed pre-key and Kyber pre-key, and returns the
     * public bundle through which a partner starts a session with [addressName], device 1.
     */
    fun bundleFor(addressName: String): PublicPreKeyBundleV1 {
        // One timestamp serves both signed records.
        val now = System.currentTimeMillis()
        val private = identityKeyPair.privateKey
        val preKey = PreKeyRecord(newId(), ECKeyPair.generate())
        val signedPair = ECKeyPair.generate()
        // The signed pre-key and the Kyber pre-key are each signed with the identity private key
        // over their serialized public key. This lets a partner check them against the identity
        // key in the bundle.
        val signedPreKey = SignedPreKeyRecord(newId(), now, signedPair, private.calculateSignature(signedPair.publicKey.serialize()))
        val kyberPair = KEMKeyPair.generate(KEMKeyType.KYBER_1024)
        val kyberPreKey = KyberPreKeyRecord(newId(), now, kyberPair, private.calculateSignature(kyberPair.publicKey.serialize()))
        // Private records go under names such as "pre-key/42", the same names
        // RecordProtocolStore's load methods read back.
        put("pre-key/${preKey.id}", preKey.serialize())
        put("signed-pre-key/${signedPreKey.id}", signedPreKey.serialize())
        put("kyber-pre-key/${kyberPreKey.id}", kyberPreKey.serialize())
        // The device id is fixed at 1, matching the device number processPreKeyBundle uses for the
        // bundle's address.
        return PublicPreKeyBundleV1.newBuilder()
            .setRegistrationId(registrationId)
            .setDeviceId(1)
            .setPreKeyId(preKey.id)
            .setPreKeyPublic(ByteString.copyFrom(preKey.keyPair.publicKey.serialize()))
            .setSignedPreKeyId(signedPreKey.id)
            .setSignedPreKeyPublic(ByteString.copyFrom(signedPair.publicKey.serialize()))
            .setSignedPreKeySignature(ByteString.copyFrom(signedPreKey.signature))
            .setIdentityKey(ByteString.copyFrom(identityKeyPair.publicKey.serialize()))
            .setKyberPreKeyId(kyberPreKey.id)
            .setKyberPreKeyPublic(ByteString.copyFrom(kyberPair.publicKey.serialize()))
            .setKyberPreKeySignature(ByteString.copyFrom(kyberPreKey.signature))
            .setAddressName(addressName)
            .build()
    }

    /**
     * nextInt gives 0 to 0xFFFFFD, so ids range from 1 to 0xFFFFFE. An id that is drawn again
     * replaces the earlier record under that name.
     */
    private fun newId() = 1 + random.nextInt(0xFFFFFE)

    companion object {
        const val NAMESPACE = "signal"
        // One SecureRandom, shared by all instances, draws every pre-key id.
        private val random = SecureRandom()

        // This is the only way to build an instance, and each one reads or creates the identity at
        // construction.
        fun fromStore(store: RecordDao) = IdentityKeys(store)
    }
}
