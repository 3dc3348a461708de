/*
 * Pairs an emoji string with its search keywords text.
 */
package app.chat2

data class EmojiSearchEntry(
    val emoji: String,
    val keywords: String,
)
