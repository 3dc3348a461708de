/*
 * Stand-in for libsignal-client's IdentityKey, IdentityKeyPair and SignalProtocolAddress
 * (org.signal:libsignal-client), used on Linux aarch64 only: no Linux aarch64 build of libsignal's
 * native library (libsignal_jni) is served. An identity key is an ECPublicKey of the stand-in
 * (X25519 and Ed25519 together).
 */
package org.signal.libsignal.protocol

import org.signal.libsignal.internal.Unpack
import org.signal.libsignal.internal.pack
import org.signal.libsignal.protocol.ecc.ECKeyPair
import org.signal.libsignal.protocol.ecc.ECPrivateKey
import org.signal.libsignal.protocol.ecc.ECPublicKey

class IdentityKey(val publicKey: ECPublicKey) {
    @Throws(InvalidKeyException::class)
    constructor(bytes: ByteArray) : this(ECPublicKey(bytes))

    fun serialize() = publicKey.serialize()

    override fun equals(other: Any?) = other is IdentityKey && publicKey == other.publicKey
    override fun hashCode() = publicKey.hashCode()
}

class IdentityKeyPair(val publicKey: IdentityKey, val privateKey: ECPrivateKey) {
    @Throws(InvalidKeyException::class)
    constructor(serialized: ByteArray) : this(Unpack(serialized))
    private constructor(fields: Unpack) : this(IdentityKey(fields.bytes()), ECPrivateKey(fields.bytes()))

    fun serialize() = pack(publicKey.serialize(), privateKey.serialize())

    companion object {
        @JvmStatic
        fun generate() = ECKeyPair.generate().let { IdentityKeyPair(IdentityKey(it.publicKey), it.privateKey) }
    }
}

/**
 * Equal only by identity here; libsignal's address compares name and device id.
 */
class SignalProtocolAddress(val name: String, val deviceId: Int) {
    override fun toString() = "$name.$deviceId"
}
