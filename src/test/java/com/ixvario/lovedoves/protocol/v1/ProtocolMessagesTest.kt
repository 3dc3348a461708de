/*
 * Round-trips every v1 protocol message through its generated parser, using reflection instead of
 * hand-written fixtures. For each type it builds one instance with every settable field filled,
 * plus one extra instance for each message-typed setter, with that setter run last. This is how
 * each oneof case gets set in turn. Values are fixed per field type and nested messages are filled
 * two levels deep. Each built message must differ from the default instance and equal what
 * parseFrom returns for its bytes.
 */
package com.ixvario.lovedoves.protocol.v1

import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.Internal
import com.google.protobuf.MessageLite
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

// Plain JUnit 4 until LoveDovesApplication is in the build (the Robolectric runner needs it).
class ProtocolMessagesTest {
    private val messages = listOf(
        ConversationEventV1::class.java, DeliveryReceiptV1::class.java, DeviceRevocationV1::class.java,
        EncryptedMediaV1::class.java, EnvelopeV1::class.java, EventDeletedV1::class.java,
        InviteV1::class.java, MailboxWriteV1::class.java, MessageMutationV1::class.java,
        PairConfirmationV1::class.java, PairResponseV1::class.java, PairingReferenceV1::class.java,
        PhotoMessageV1::class.java, PublicPreKeyBundleV1::class.java, ReadReceiptV1::class.java,
        RecoveryBatchV1::class.java, RecoveryManifestV1::class.java, RecoveryRecordV1::class.java,
        TextMessageV1::class.java, VideoMessageV1::class.java, VoiceMessageV1::class.java,
    )

    /** Every message, with every field set, comes back equal from parseFrom; a oneof once per case. */
    @Test
    fun everyMessageRoundTripsThroughItsParser() {
        for (type in messages) {
            // Running a message setter last makes it the oneof case that stays set, because
            // setting a protobuf oneof field clears the other cases.
            val variants = listOf(build(type)) + setters(type).filter { isMessage(it.parameterTypes[0]) }.map { build(type, last = it) }
            for (message in variants) {
                // EventDeletedV1 is left out of the not-default check; every other type must have
                // had at least one field set.
                if (type != EventDeletedV1::class.java) assertNotEquals(type.simpleName, message, message.defaultInstanceForType)
                val parsed = type.getMethod("parseFrom", ByteArray::class.java).invoke(null, message.toByteArray())
                assertEquals(type.simpleName, message, parsed)
            }
        }
    }

    private fun setters(type: Class<*>): List<Method> =
        type.getMethod("newBuilder").returnType.methods.filter {
            // Skips the Bytes and Value variants of string and enum setters, addAll, and overloads
            // that take a builder, so each field is set once through its plain setter.
            !Modifier.isStatic(it.modifiers) && it.parameterCount == 1 &&
                (it.name.startsWith("set") || (it.name.startsWith("add") && !it.name.startsWith("addAll"))) &&
                !it.name.endsWith("Bytes") && !it.name.endsWith("Value") &&
                !MessageLite.Builder::class.java.isAssignableFrom(it.parameterTypes[0])
        }

    private fun isMessage(type: Class<*>) = GeneratedMessageLite::class.java.isAssignableFrom(type)

    private fun build(type: Class<*>, last: Method? = null, depth: Int = 0): MessageLite {
        val builder = type.getMethod("newBuilder").invoke(null)
        (setters(type) + listOfNotNull(last)).forEach { it.invoke(builder, value(it.parameterTypes[0], depth)) }
        return (builder as MessageLite.Builder).build()
    }

    private fun value(type: Class<*>, depth: Int): Any = when {
        type == Int::class.javaPrimitiveType -> 7
        type == Long::class.javaPrimitiveType -> 1_700_000_000_000L
        type == Boolean::class.javaPrimitiveType -> true
        type == String::class.java -> "abc"
        type == ByteString::class.java -> ByteString.copyFrom(byteArrayOf(1, 2, 3))
        // Picks the first real enum constant with a nonzero number, so the field is not left at
        // its default.
        type.isEnum -> type.enumConstants.first { it is Internal.EnumLite && (it as Enum<*>).name != "UNRECOGNIZED" && it.number != 0 }
        // Below depth 2, nested messages are filled recursively; deeper ones use the default
        // instance, which keeps the recursion finite.
        depth < 2 -> build(type, depth = depth + 1)
        else -> type.getMethod("getDefaultInstance").invoke(null)
    }
}
