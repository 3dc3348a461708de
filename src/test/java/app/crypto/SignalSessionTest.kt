/*
 * Checks that two independent key stores, each built on its own in-memory vault database, can set
 * up a Signal session and exchange conversation events both ways. One side starts from the other's
 * prekey bundle, so its first envelope is a prekey message and the reply is an ordinary message.
 * send encrypts an event and wraps it in an envelope with the message type, and receive picks the
 * matching libsignal message class by that type before decrypting. Replaying a received envelope
 * must fail, since its message key has already been used.
 */
package app.crypto

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.ByteString
import com.ixvario.lovedoves.data.VaultDatabase
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.EnvelopeV1
import com.ixvario.lovedoves.protocol.v1.TextMessageV1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.signal.libsignal.protocol.DuplicateMessageException
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.message.PreKeySignalMessage
import org.signal.libsignal.protocol.message.SignalMessage

/** Two vault databases stand for the two paired devices. */
@RunWith(RobolectricTestRunner::class)
class SignalSessionTest {
    /**
     * Each call builds a new in-memory database, so every device has its own identity and prekeys;
     * main-thread queries are allowed because the test calls the DAO directly on its own thread.
     */
    private fun device() = IdentityKeys.fromStore(
        Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VaultDatabase::class.java)
            .allowMainThreadQueries().build().recordDao(),
    )

    private fun send(from: PreKeyStore, to: String, event: ConversationEventV1): EnvelopeV1 {
        // Every address uses device id 1, so sender and receiver must agree on that id for the
        // session to be found.
        val message = SessionCipher(from.protocolStore, SignalProtocolAddress(to, 1)).encrypt(event.toByteArray())
        // The envelope's message id is taken from the event id, and the Signal message type is
        // kept so the receiver can tell how to parse the ciphertext.
        return EnvelopeV1.newBuilder().setMessageId(event.eventId).setSignalMessageType(message.type)
            .setSignalMessage(ByteString.copyFrom(message.serialize())).build()
    }

    /** Reads an envelope the way ProcessEnvelope does. */
    private fun receive(at: PreKeyStore, from: String, envelope: EnvelopeV1): ConversationEventV1 {
        val cipher = SessionCipher(at.protocolStore, SignalProtocolAddress(from, 1))
        val bytes = envelope.signalMessage.toByteArray()
        return ConversationEventV1.parseFrom(
            when (envelope.signalMessageType) {
                // Type 2 is a plain Signal message, which needs a session that already exists.
                2 -> cipher.decrypt(SignalMessage(bytes))
                // Type 3 is a prekey message, which builds the session on the receiving side from
                // the prekeys it carries.
                3 -> cipher.decrypt(PreKeySignalMessage(bytes))
                else -> error("type")
            },
        )
    }

    /**
     * The version and creation time are fixed, so two events built from the same id and text
     * compare equal.
     */
    private fun text(id: String, text: String) = ConversationEventV1.newBuilder().setVersion(1).setEventId(id)
        .setCreatedAtEpochMs(1L).setText(TextMessageV1.newBuilder().setText(text)).build()

    @Test
    fun sendsAnEventBothWaysFromTheOthersBundle() {
        val annaKeys = device()
        val benKeys = device()
        val anna = PreKeyStore(annaKeys, "anna")
        val ben = PreKeyStore(benKeys, "ben")
        // Only the sender processes a bundle: the receiver's session comes from the first prekey
        // message, not from a bundle of its own.
        anna.processPreKeyBundle(benKeys.bundleFor("ben"))
        val first = send(anna, "ben", text("e1", "Hallo Ben"))
        // The first message from the side that processed the bundle has to be a prekey message
        // (type 3).
        assertEquals(3, first.signalMessageType)
        // Goes through serialize and parse first, so the envelope has to survive the round trip
        // across the wire.
        assertEquals(text("e1", "Hallo Ben"), receive(ben, "anna", EnvelopeV1.parseFrom(first.toByteArray())))
        val reply = send(ben, "anna", text("e2", "Hallo Anna"))
        // Once the first message has been received, the reply needs no prekey and goes out as a
        // plain message (type 2).
        assertEquals(2, reply.signalMessageType)
        assertEquals(text("e2", "Hallo Anna"), receive(anna, "ben", reply))
        // Decrypting the same reply a second time throws, because the first decrypt used up its
        // message key.
        assertThrows(DuplicateMessageException::class.java) { receive(anna, "ben", reply) }
    }
}
