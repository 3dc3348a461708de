package app.chat2

import androidx.emoji2.emojipicker.RecentEmojiProvider

/** The recent emoji that the picker shows first. */
object RecentEmojiStore {
    val instance: RecentEmojiProvider get() = TODO("emoji picker")
}
