/*
 * Passes each emoji chosen in the emoji picker on as its string, either to StateUpdater's op 1 or
 * to a function stored in the shared state.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.emoji2.emojipicker.EmojiViewItem

/**
 * Hands an emoji picked in the picker on through [state]: kind 0 puts it into the input row's
 * text held there, at the cursor (StateUpdater's op 1); kind 1 hands it to the callback held there.
 */
class EmojiPickedHandler(val state: MutableState<Any?>, val kind: Int) : Consumer<EmojiViewItem> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: EmojiViewItem) {
        // Any kind other than 0 expects the state to hold a one-argument function, and anything
        // else there fails the cast when an emoji is picked.
        if (kind == 0) StateUpdater(state, 1).invoke(value.emoji) else (state.value as (Any?) -> Any?).invoke(value.emoji)
    }
}
