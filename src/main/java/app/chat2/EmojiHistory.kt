package app.chat2

/** An enum without entries, which StateUpdater's op 2 reads and leaves unused; the picker's recent emoji are RecentEmojiStore's. */
enum class EmojiHistory
