/*
 * Supplies each cell of the emoji search grid: the cell reads the entry at the given index and
 * hands it, with the shared selection state, to EmojiCell. The suppression allows the call to the
 * internal invokeComposable helper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.items

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.invokeComposable
import app.chat2.EmojiCell
import app.chat2.EmojiSearchEntry

/**
 * A cell of a lazy grid over [items] in the compiled form (the item's scope, its index, the
 * composer, the change flags); kind 1 is the emoji search's result, [selection] holding the callback
 * that a tap hands the emoji to.
 */
class ItemContent(val kind: Int, val items: List<*>, val selection: MutableState<*>) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // items[index] must exist and be an EmojiSearchEntry, or the lookup or cast throws.
        invokeComposable(composer) { EmojiCell(items[index] as EmojiSearchEntry, selection as MutableState<Any?>) }
    }
}
