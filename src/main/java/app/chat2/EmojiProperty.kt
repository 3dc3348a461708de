/*
 * A property reference that reads the emoji string from an EmojiSearchEntry, shared through the
 * single INSTANCE.
 */
package app.chat2

import kotlin.jvm.internal.PropertyReference1Impl

class EmojiProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EmojiSearchEntry).emoji

    companion object {
        @JvmField
        val INSTANCE = EmojiProperty(EmojiSearchEntry::class.java, "emoji", "getEmoji()Ljava/lang/String;", 0)
    }
}
