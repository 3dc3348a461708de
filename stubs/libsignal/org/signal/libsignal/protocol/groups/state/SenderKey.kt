/*
 * Stand-in for libsignal-client's SenderKeyStore and SenderKeyRecord (org.signal:libsignal-client),
 * used on Linux aarch64 only: no Linux aarch64 build of libsignal's native library (libsignal_jni)
 * is served. The app keeps sender keys in its store but sends no group messages; a record is its bytes.
 */
package org.signal.libsignal.protocol.groups.state

import java.util.UUID
import org.signal.libsignal.protocol.InvalidMessageException
import org.signal.libsignal.protocol.SignalProtocolAddress

interface SenderKeyStore {
    fun storeSenderKey(sender: SignalProtocolAddress, distributionId: UUID, record: SenderKeyRecord)
    fun loadSenderKey(sender: SignalProtocolAddress, distributionId: UUID): SenderKeyRecord?
}

class SenderKeyRecord @Throws(InvalidMessageException::class) constructor(serialized: ByteArray) {
    /**
     * Any bytes are accepted here; libsignal parses them and throws InvalidMessageException when
     * they are malformed.
     */
    private val bytes = serialized.clone()

    fun serialize() = bytes.clone()
}
