package app.chat2

/** The emoji picker's history; its entries come with the emoji picker (issue 14). */
enum class EmojiHistory
