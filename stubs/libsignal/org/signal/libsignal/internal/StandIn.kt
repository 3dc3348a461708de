/*
 * Stand-in for libsignal-client (org.signal:libsignal-client), used on Linux aarch64 only: no
 * Linux aarch64 build of libsignal's native library (libsignal_jni) is served. Helpers of the
 * stand-in (not libsignal classes): a plain byte format for keys, records and messages, and the
 * JDK 17's X25519, Ed25519, HKDF over HmacSHA256 and AES/GCM.
 */
package org.signal.libsignal.internal

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.HexFormat
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.signal.libsignal.protocol.InvalidMessageException

/** Ints, longs and length-prefixed byte arrays, in order. */
internal fun pack(vararg parts: Any): ByteArray = ByteArrayOutputStream().also { bytes ->
    DataOutputStream(bytes).run {
        parts.forEach {
            when (it) {
                is Int -> writeInt(it)
                is Long -> writeLong(it)
                is ByteArray -> { writeInt(it.size); write(it) }
                else -> error("Can't pack $it")
            }
        }
    }
}.toByteArray()

/** Reads what [pack] wrote; a short or malformed input throws InvalidMessageException. */
internal class Unpack(bytes: ByteArray) {
    private val buffer = ByteBuffer.wrap(bytes)
    fun int() = read { buffer.int }
    fun long() = read { buffer.long }
    fun bytes() = read { ByteArray(buffer.int.also { require(it <= buffer.remaining()) }).also { buffer.get(it) } }
    private fun <T> read(get: () -> T): T = try { get() } catch (e: RuntimeException) { throw InvalidMessageException(e) }
}

internal fun hmac(key: ByteArray, data: ByteArray): ByteArray =
    Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

/** HKDF (RFC 5869) over HmacSHA256 with an all-zero salt. */
internal fun hkdf(secret: ByteArray, info: String, length: Int): ByteArray {
    val prk = hmac(ByteArray(32), secret)
    var block = ByteArray(0)
    val out = ByteArrayOutputStream()
    var i = 1
    while (out.size() < length) {
        block = hmac(prk, block + info.toByteArray() + byteArrayOf(i++.toByte()))
        out.write(block)
    }
    return out.toByteArray().copyOf(length)
}

/** AES/GCM under the 32-byte key and 12-byte IV that HKDF makes of [messageKey]. */
internal fun aesGcm(mode: Int, messageKey: ByteArray, aad: ByteArray, input: ByteArray): ByteArray {
    val keys = hkdf(messageKey, "message keys", 44)
    return Cipher.getInstance("AES/GCM/NoPadding").run {
        init(mode, SecretKeySpec(keys, 0, 32, "AES"), GCMParameterSpec(128, keys, 32, 12))
        updateAAD(aad)
        doFinal(input)
    }
}

/** X25519 and Ed25519 keys as their raw 32 bytes (the JDK's encodings end with them). */
internal object Curve {
    private val hex = HexFormat.of()
    private val publicPrefix = mapOf("X25519" to "302a300506032b656e032100", "Ed25519" to "302a300506032b6570032100")
    private val privatePrefix = mapOf("X25519" to "302e020100300506032b656e04220420", "Ed25519" to "302e020100300506032b657004220420")

    /** Public and private key, raw. */
    fun generate(algorithm: String): Pair<ByteArray, ByteArray> = KeyPairGenerator.getInstance(algorithm).generateKeyPair()
        .let { it.public.encoded.takeLast(32).toByteArray() to it.private.encoded.takeLast(32).toByteArray() }

    private fun public(algorithm: String, raw: ByteArray): PublicKey =
        KeyFactory.getInstance(algorithm).generatePublic(X509EncodedKeySpec(hex.parseHex(publicPrefix[algorithm]) + raw))
    private fun private(algorithm: String, raw: ByteArray): PrivateKey =
        KeyFactory.getInstance(algorithm).generatePrivate(PKCS8EncodedKeySpec(hex.parseHex(privatePrefix[algorithm]) + raw))

    fun agree(privateKey: ByteArray, publicKey: ByteArray): ByteArray = KeyAgreement.getInstance("X25519").run {
        init(private("X25519", privateKey)); doPhase(public("X25519", publicKey), true); generateSecret()
    }

    fun sign(privateKey: ByteArray, message: ByteArray): ByteArray =
        Signature.getInstance("Ed25519").run { initSign(private("Ed25519", privateKey)); update(message); sign() }

    fun verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray) = try {
        Signature.getInstance("Ed25519").run { initVerify(public("Ed25519", publicKey)); update(message); verify(signature) }
    } catch (e: Exception) {
        false
    }
}
