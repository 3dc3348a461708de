/*
 * One in-memory list, guarded by its own lock, backs the provider that the picker reads.
 */
package app.chat2

import androidx.emoji2.emojipicker.RecentEmojiProvider

/** The recent emoji that the picker shows first: the picked ones, the latest first, while the app runs. */
object RecentEmojiStore {
    val instance: RecentEmojiProvider = object : RecentEmojiProvider {
        private val recent = ArrayList<String>()

        override fun recordSelection(emoji: String) {
            synchronized(recent) {
                // Removing first keeps one entry per emoji. For example, [A, B, C] with C picked
                // becomes [C, A, B].
                recent.remove(emoji)
                recent.add(0, emoji)
            }
        }

        override suspend fun getRecentEmojiList(): List<String> = synchronized(recent) { recent.toList() }
    }
}
