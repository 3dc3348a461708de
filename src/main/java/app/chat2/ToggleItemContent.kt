/*
 * Draws one lazy-list row holding a toggle control. Kind 0 uses ToggleRow with
 * StateSetAction(state, 2), and any other kind uses SwitchRow with StateSetAction(state, 0). Both
 * receive the negation of locked as their first argument.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ToggleItemContent(
    val locked: Boolean,
    val state: MutableState<Any?>,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            // Both branches skip the content when the composer reports nothing changed.
            0 -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Created on first composition only; later compositions reuse it even if a
                // different state instance is passed.
                var toggleAction = composer.rememberedValue()
                if (toggleAction === Composer.Empty) {
                    toggleAction = StateSetAction(state, 2)
                    composer.updateRememberedValue(toggleAction)
                }
                ToggleRow(
                    !locked,
                    toggleAction as () -> Unit,
                    composer,
                    3126,
                )
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Same slot pattern as kind 0: the action is created once and read back from the
                // composer on every later composition.
                var toggleAction = composer.rememberedValue()
                if (toggleAction === Composer.Empty) {
                    toggleAction = StateSetAction(state, 0)
                    composer.updateRememberedValue(toggleAction)
                }
                SwitchRow(
                    !locked,
                    toggleAction as () -> Unit,
                    composer,
                    390,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
