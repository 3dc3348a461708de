/*
 * Lets libsignal build and use sessions with a partner, keeping every key, identity and session as
 * records through IdentityKeys. PreKeyStore owns one RecordProtocolStore. It feeds that store a
 * partner's protobuf bundle through SessionBuilder, which saves the partner's identity and a new
 * session through the store's callbacks. RecordProtocolStore maps each libsignal call to a record
 * name. An address is written as "name.device", and record kinds are kept apart by prefixes such
 * as "identity/", "session/" and "kyber-pre-key/".
 */
package app.crypto

import com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1
import java.util.UUID
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.IdentityKeyPair
import org.signal.libsignal.protocol.InvalidKeyIdException
import org.signal.libsignal.protocol.NoSessionException
import org.signal.libsignal.protocol.SessionBuilder
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.ecc.ECPublicKey
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord
import org.signal.libsignal.protocol.kem.KEMPublicKey
import org.signal.libsignal.protocol.state.IdentityKeyStore
import org.signal.libsignal.protocol.state.KyberPreKeyRecord
import org.signal.libsignal.protocol.state.PreKeyBundle
import org.signal.libsignal.protocol.state.PreKeyRecord
import org.signal.libsignal.protocol.state.SessionRecord
import org.signal.libsignal.protocol.state.SignalProtocolStore
import org.signal.libsignal.protocol.state.SignedPreKeyRecord

/** The Signal protocol store of the local address [ownAddressName], kept in the vault database. */
class PreKeyStore(private val keys: IdentityKeys, val ownAddressName: String) {
    /**
     * The store holds no state of its own, so instances over the same IdentityKeys see the same
     * records.
     */
    val protocolStore: SignalProtocolStore = RecordProtocolStore(keys)

    /** Starts a session with the bundle's address, device 1, from the partner's public bundle. */
    fun processPreKeyBundle(bundle: PublicPreKeyBundleV1) {
        // The session address always uses device 1, while the PreKeyBundle passes bundle.deviceId
        // through; bundles from IdentityKeys.bundleFor carry 1, so both agree. process checks the
        // signatures and asks isTrustedIdentity, and it throws if either fails.
        SessionBuilder(protocolStore, SignalProtocolAddress(bundle.addressName, 1)).process(
            PreKeyBundle(
                bundle.registrationId, bundle.deviceId,
                bundle.preKeyId, ECPublicKey(bundle.preKeyPublic.toByteArray()),
                bundle.signedPreKeyId, ECPublicKey(bundle.signedPreKeyPublic.toByteArray()),
                bundle.signedPreKeySignature.toByteArray(),
                IdentityKey(bundle.identityKey.toByteArray()),
                bundle.kyberPreKeyId, KEMPublicKey(bundle.kyberPreKeyPublic.toByteArray()),
                bundle.kyberPreKeySignature.toByteArray(),
            ),
        )
    }
}

/** libsignal's store over the vault's records; partners are trusted on first use. */
private class RecordProtocolStore(private val keys: IdentityKeys) : SignalProtocolStore {
    /**
     * For example, address "alice" device 1 becomes "alice.1", so its session lives under
     * "session/alice.1".
     */
    private fun name(address: SignalProtocolAddress) = "${address.name}.${address.deviceId}"

    override fun getIdentityKeyPair(): IdentityKeyPair = keys.identityKeyPair
    override fun getLocalRegistrationId() = keys.registrationId
    /**
     * The new key is always written. The result only reports the case: no stored key or the same
     * key gives NEW_OR_UNCHANGED, and a different key gives REPLACED_EXISTING.
     */
    override fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): IdentityKeyStore.IdentityChange {
        val known = getIdentity(address)
        keys.put("identity/${name(address)}", identityKey.serialize())
        return if (known == null || known == identityKey) IdentityKeyStore.IdentityChange.NEW_OR_UNCHANGED
        else IdentityKeyStore.IdentityChange.REPLACED_EXISTING
    }
    /**
     * direction is not consulted, so sending and receiving follow the same rule: an unknown
     * address or an equal key is trusted.
     */
    override fun isTrustedIdentity(address: SignalProtocolAddress, identityKey: IdentityKey, direction: IdentityKeyStore.Direction) =
        getIdentity(address).let { it == null || it == identityKey }
    /**
     * Returns null for an address never seen, which saveIdentity and isTrustedIdentity both treat
     * as new.
     */
    override fun getIdentity(address: SignalProtocolAddress) = keys.get("identity/${name(address)}")?.let(::IdentityKey)

    /**
     * A missing record throws InvalidKeyIdException instead of returning null.
     */
    override fun loadPreKey(preKeyId: Int) = PreKeyRecord(keys.get("pre-key/$preKeyId") ?: throw InvalidKeyIdException("No pre-key $preKeyId"))
    override fun storePreKey(preKeyId: Int, record: PreKeyRecord) = keys.put("pre-key/$preKeyId", record.serialize())
    override fun containsPreKey(preKeyId: Int) = keys.get("pre-key/$preKeyId") != null
    /**
     * Deletes go straight to keys.store because IdentityKeys only offers get and put. The
     * namespace must be IdentityKeys.NAMESPACE so that put and delete address the same row.
     */
    override fun removePreKey(preKeyId: Int) = keys.store.delete(IdentityKeys.NAMESPACE, "pre-key/$preKeyId")

    override fun loadSignedPreKey(signedPreKeyId: Int) =
        SignedPreKeyRecord(keys.get("signed-pre-key/$signedPreKeyId") ?: throw InvalidKeyIdException("No signed pre-key $signedPreKeyId"))
    /**
     * Every listed record under "signed-pre-key/" is parsed; a single unparsable value makes the
     * whole call throw.
     */
    override fun loadSignedPreKeys() = keys.store.listByPrefix("signed-pre-key/").map { SignedPreKeyRecord(it.value) }
    override fun storeSignedPreKey(signedPreKeyId: Int, record: SignedPreKeyRecord) = keys.put("signed-pre-key/$signedPreKeyId", record.serialize())
    override fun containsSignedPreKey(signedPreKeyId: Int) = keys.get("signed-pre-key/$signedPreKeyId") != null
    override fun removeSignedPreKey(signedPreKeyId: Int) = keys.store.delete(IdentityKeys.NAMESPACE, "signed-pre-key/$signedPreKeyId")

    override fun loadKyberPreKey(kyberPreKeyId: Int) =
        KyberPreKeyRecord(keys.get("kyber-pre-key/$kyberPreKeyId") ?: throw InvalidKeyIdException("No Kyber pre-key $kyberPreKeyId"))
    override fun loadKyberPreKeys() = keys.store.listByPrefix("kyber-pre-key/").map { KyberPreKeyRecord(it.value) }
    override fun storeKyberPreKey(kyberPreKeyId: Int, record: KyberPreKeyRecord) = keys.put("kyber-pre-key/$kyberPreKeyId", record.serialize())
    override fun containsKyberPreKey(kyberPreKeyId: Int) = keys.get("kyber-pre-key/$kyberPreKeyId") != null
    /**
     * Marking a Kyber pre-key used deletes its record, so later loads of that id throw.
     * signedPreKeyId and baseKey are not recorded.
     */
    override fun markKyberPreKeyUsed(kyberPreKeyId: Int, signedPreKeyId: Int, baseKey: ECPublicKey) =
        keys.store.delete(IdentityKeys.NAMESPACE, "kyber-pre-key/$kyberPreKeyId")

    /**
     * A missing session yields an empty SessionRecord rather than an exception, so loadSession
     * never throws for an unknown address.
     */
    override fun loadSession(address: SignalProtocolAddress) =
        keys.get("session/${name(address)}")?.let(::SessionRecord) ?: SessionRecord()
    /**
     * Unlike loadSession, a single missing address makes the whole call throw NoSessionException.
     */
    override fun loadExistingSessions(addresses: List<SignalProtocolAddress>) = addresses.map {
        keys.get("session/${name(it)}")?.let(::SessionRecord) ?: throw NoSessionException("No session for ${name(it)}")
    }
    /**
     * The device number is the text after the last dot. Device 1 is filtered out; for example,
     * "alice.1" and "alice.2" yield [2].
     */
    override fun getSubDeviceSessions(name: String) = keys.store.listByPrefix("session/$name.")
        .map { it.recordKey.substringAfterLast('.').toInt() }.filter { it != 1 }
    override fun storeSession(address: SignalProtocolAddress, record: SessionRecord) = keys.put("session/${name(address)}", record.serialize())
    override fun containsSession(address: SignalProtocolAddress) = keys.get("session/${name(address)}") != null
    override fun deleteSession(address: SignalProtocolAddress) = keys.store.delete(IdentityKeys.NAMESPACE, "session/${name(address)}")
    /**
     * Each listed record is deleted by its full recordKey under the signal namespace.
     */
    override fun deleteAllSessions(name: String) =
        keys.store.listByPrefix("session/$name.").forEach { keys.store.delete(IdentityKeys.NAMESPACE, it.recordKey) }

    /**
     * Sender keys are kept per sender address and distribution id, for example
     * "sender-key/alice.1/" followed by the UUID. A missing one loads as null.
     */
    override fun storeSenderKey(sender: SignalProtocolAddress, distributionId: UUID, record: SenderKeyRecord) =
        keys.put("sender-key/${name(sender)}/$distributionId", record.serialize())
    override fun loadSenderKey(sender: SignalProtocolAddress, distributionId: UUID) =
        keys.get("sender-key/${name(sender)}/$distributionId")?.let(::SenderKeyRecord)
}
