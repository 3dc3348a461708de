/*
 * Stand-in for libsignal-client's CiphertextMessage, SignalMessage and PreKeySignalMessage
 * (org.signal:libsignal-client), used on Linux aarch64 only: no Linux aarch64 build of libsignal's
 * native library (libsignal_jni) is served. Messages serialize in the stand-in's own byte format.
 */
package org.signal.libsignal.protocol.message

import org.signal.libsignal.internal.Unpack
import org.signal.libsignal.internal.pack
import org.signal.libsignal.protocol.IdentityKey
import org.signal.libsignal.protocol.InvalidKeyException
import org.signal.libsignal.protocol.InvalidMessageException
import org.signal.libsignal.protocol.InvalidVersionException
import org.signal.libsignal.protocol.LegacyMessageException
import org.signal.libsignal.protocol.ecc.ECPublicKey

interface CiphertextMessage {
    fun serialize(): ByteArray
    val type: Int

    companion object {
        const val CURRENT_VERSION = 4
        const val WHISPER_TYPE = 2
        const val PREKEY_TYPE = 3
    }
}

private fun Unpack.version() = apply {
    // Any other version throws InvalidVersionException, older ones included; libsignal throws
    // LegacyMessageException for legacy versions.
    if (int() != CiphertextMessage.CURRENT_VERSION) throw InvalidVersionException("Unknown message version")
}

/** A message of a session: its key's place in the sender's chain and the AES/GCM ciphertext. */
class SignalMessage
@Throws(InvalidMessageException::class, InvalidVersionException::class, InvalidKeyException::class, LegacyMessageException::class)
constructor(serialized: ByteArray) : CiphertextMessage {
    private val bytes = serialized.clone()
    private val fields = Unpack(bytes).version()
    val counter = fields.int()
    val body = fields.bytes()

    internal constructor(counter: Int, body: ByteArray) : this(pack(CiphertextMessage.CURRENT_VERSION, counter, body))

    override fun serialize() = bytes.clone()
    override val type get() = CiphertextMessage.WHISPER_TYPE
}

/**
 * A session's first messages, until the sender receives one: a SignalMessage and what the receiver
 * needs to make the same session (the header: pre-key ids, KEM ciphertext, base key, identity key).
 */
class PreKeySignalMessage
@Throws(InvalidMessageException::class, InvalidVersionException::class, LegacyMessageException::class, InvalidKeyException::class)
constructor(serialized: ByteArray) : CiphertextMessage {
    private val bytes = serialized.clone()
    private val fields = Unpack(bytes).version()
    private val header = Unpack(fields.bytes())
    // Always present here; libsignal's PreKeySignalMessage gives its one-time pre-key id as an
    // Optional.
    internal val preKeyId = header.int()
    val signedPreKeyId = header.int()
    val kyberPreKeyId = header.int()
    internal val kyberCiphertext = header.bytes()
    val baseKey = ECPublicKey(header.bytes())
    val identityKey = IdentityKey(header.bytes())
    val whisperMessage = SignalMessage(fields.bytes())

    internal constructor(header: ByteArray, message: SignalMessage) :
        this(pack(CiphertextMessage.CURRENT_VERSION, header, message.serialize()))

    override fun serialize() = bytes.clone()
    override val type get() = CiphertextMessage.PREKEY_TYPE

    internal companion object {
        fun header(preKeyId: Int, signedPreKeyId: Int, kyberPreKeyId: Int, kyberCiphertext: ByteArray, baseKey: ECPublicKey, identityKey: IdentityKey) =
            pack(preKeyId, signedPreKeyId, kyberPreKeyId, kyberCiphertext, baseKey.serialize(), identityKey.serialize())
    }
}
