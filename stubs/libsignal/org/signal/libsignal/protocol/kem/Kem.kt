/*
 * Stand-in for libsignal-client's KEM keys (org.signal:libsignal-client), used on Linux aarch64
 * only: no Linux aarch64 build of libsignal's native library (libsignal_jni) is served. Kyber is
 * not in the JDK 17, so the KEM here is X25519-based under the same names: encapsulating makes an
 * ephemeral X25519 key (the ciphertext) and the shared secret is its agreement with the public key.
 * A public key serializes as 0x08 and the X25519 key (32 bytes).
 */
package org.signal.libsignal.protocol.kem

import org.signal.libsignal.internal.Curve
import org.signal.libsignal.protocol.InvalidKeyException

enum class KEMKeyType { KYBER_1024 }

class KEMPublicKey @Throws(InvalidKeyException::class) constructor(serialized: ByteArray) {
    private val bytes = serialized.clone()

    init {
        // A libsignal Kyber-1024 public key is far longer than 33 bytes, so it is rejected here.
        if (bytes.size != 33 || bytes[0] != TYPE) throw InvalidKeyException("Invalid KEM public key")
    }

    fun serialize() = bytes.clone()

    /** The ciphertext and the shared secret. */
    internal fun encapsulate(): Pair<ByteArray, ByteArray> {
        val (ephemeralPublic, ephemeralPrivate) = Curve.generate("X25519")
        return ephemeralPublic to Curve.agree(ephemeralPrivate, bytes.copyOfRange(1, 33))
    }

    override fun equals(other: Any?) = other is KEMPublicKey && bytes.contentEquals(other.bytes)
    override fun hashCode() = bytes.contentHashCode()

    internal companion object {
        const val TYPE: Byte = 0x08
    }
}

class KEMSecretKey @Throws(InvalidKeyException::class) constructor(serialized: ByteArray) {
    private val bytes = serialized.clone()

    init {
        if (bytes.size != 32) throw InvalidKeyException("Invalid KEM secret key")
    }

    fun serialize() = bytes.clone()

    @Throws(InvalidKeyException::class)
    internal fun decapsulate(ciphertext: ByteArray): ByteArray =
        if (ciphertext.size == 32) Curve.agree(bytes, ciphertext) else throw InvalidKeyException("Invalid KEM ciphertext")
}

class KEMKeyPair internal constructor(val publicKey: KEMPublicKey, val secretKey: KEMSecretKey) {
    companion object {
        @JvmStatic
        fun generate(keyType: KEMKeyType): KEMKeyPair {
            // keyType is ignored here; libsignal makes a Kyber-1024 pair for KYBER_1024.
            val (public, secret) = Curve.generate("X25519")
            return KEMKeyPair(KEMPublicKey(byteArrayOf(KEMPublicKey.TYPE) + public), KEMSecretKey(secret))
        }
    }
}
