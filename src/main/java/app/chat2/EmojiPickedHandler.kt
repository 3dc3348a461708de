package app.chat2

import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem

/** Hands an emoji picked in the picker on through [state]. */
class EmojiPickedHandler(val state: MutableState<Any?>, val kind: Int) : Consumer<EmojiViewItem> {
    override fun accept(value: EmojiViewItem): Unit = TODO("emoji picker")
}
