/*
 * Stand-in for libsignal-client's ECPublicKey, ECPrivateKey and ECKeyPair
 * (org.signal:libsignal-client), used on Linux aarch64 only: no Linux aarch64 build of libsignal's
 * native library (libsignal_jni) is served. libsignal signs with XEdDSA over its X25519 keys, which
 * the JDK lacks, so each key here is an X25519 key (agreement) and an Ed25519 key (signatures)
 * kept together: a public key serializes as 0x05, X25519 (32 bytes), Ed25519 (32 bytes).
 */
package org.signal.libsignal.protocol.ecc

import org.signal.libsignal.internal.Curve
import org.signal.libsignal.protocol.InvalidKeyException

class ECPublicKey @Throws(InvalidKeyException::class) constructor(serialized: ByteArray) {
    private val bytes = serialized.clone()

    init {
        // A libsignal public key serializes as 33 bytes, so its keys are rejected here.
        if (bytes.size != 65 || bytes[0] != TYPE) throw InvalidKeyException("Invalid public key")
    }

    internal val x25519 get() = bytes.copyOfRange(1, 33)

    fun serialize() = bytes.clone()

    fun verifySignature(message: ByteArray, signature: ByteArray) = Curve.verify(bytes.copyOfRange(33, 65), message, signature)

    override fun equals(other: Any?) = other is ECPublicKey && bytes.contentEquals(other.bytes)
    override fun hashCode() = bytes.contentHashCode()

    internal companion object {
        const val TYPE: Byte = 0x05
    }
}

/** X25519 (32 bytes) and Ed25519 (32 bytes) private keys. */
class ECPrivateKey @Throws(InvalidKeyException::class) constructor(serialized: ByteArray) {
    private val bytes = serialized.clone()

    init {
        // libsignal's private keys are 32 bytes, so they don't load here.
        if (bytes.size != 64) throw InvalidKeyException("Invalid private key")
    }

    fun serialize() = bytes.clone()

    fun calculateSignature(message: ByteArray) = Curve.sign(bytes.copyOfRange(32, 64), message)

    fun calculateAgreement(other: ECPublicKey) = Curve.agree(bytes.copyOf(32), other.x25519)
}

class ECKeyPair(val publicKey: ECPublicKey, val privateKey: ECPrivateKey) {
    companion object {
        @JvmStatic
        fun generate(): ECKeyPair {
            val (x25519Public, x25519Private) = Curve.generate("X25519")
            val (ed25519Public, ed25519Private) = Curve.generate("Ed25519")
            return ECKeyPair(ECPublicKey(byteArrayOf(ECPublicKey.TYPE) + x25519Public + ed25519Public), ECPrivateKey(x25519Private + ed25519Private))
        }
    }
}
