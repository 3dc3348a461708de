/*
 * Gives compiled chat composables the vault's colours and a way to render inside AppTheme. The
 * suppression allows the internal invokeComposable call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lorsario

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.graphics.Color
import theme.Foreground

/**
 * The vault screens' theme for the compiled chat parts: [content] in the app's theme, the text
 * colour [contentColor], the cards' colour [cardColor] and the icons' colour [tint] (Color values
 * as longs where the callers pass longs).
 */
object VaultContentHost {
    /**
     * Color.value is a packed ULong, and toLong keeps its bits for callers that take a raw long.
     */
    val tint: Long = Foreground.value.toLong()
    val contentColor: Color = Foreground
    val cardColor: Long = Color.White.value.toLong()

    fun content(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        // content receives the current composer inside AppTheme and 0 as its change flags; the
        // incoming changed value is not passed on.
        invokeComposable(composer) { AppTheme { content(currentComposer, 0) } }
    }
}
