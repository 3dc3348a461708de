/*
 * Supplies two Compose content bodies behind one three-argument function object, casting the
 * untyped arguments to a scope, the Composer and the change flags. One body shows a "Weiter"
 * primary sheet button and an "Abbrechen" secondary sheet button. The other builds a full-size
 * column node with a faint divider above the settings content. Each callback given to these
 * widgets wraps the same owner state and is kept in the composition's remembered slots, so it is
 * created once and reused on later recompositions.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.theme.AppColors

/**
 * kind picks the body: 0 gives the button pair and any other value gives the column. Every
 * callback built here receives owner unchanged.
 */
class SettingsSheetLambda(
    @JvmField val owner: MutableState<*>,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Unit {
        when (kind) {
            0 -> {
                val `$this$SettingsSheetContent` = p0 as ColumnScopeInstance
                val composer = p1 as Composer
                val changed = p2 as Int

                // If the change flags show that nothing needs to run, the whole group is skipped
                // and the buttons keep their earlier output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    var onContinue = composer.rememberedValue()
                    // Composer.Empty means the slot has not been filled yet, which happens on
                    // first composition. Later passes read back the stored action instead of
                    // creating a new one.
                    if (onContinue === Composer.Empty) {
                        onContinue = SettingsStateAction(owner, 5)
                        composer.updateRememberedValue(onContinue)
                    }
                    SheetPrimaryButton("Weiter", onContinue as () -> Unit, null, false, false, null, composer, 54, 60)
                    var onCancel = composer.rememberedValue()
                    if (onCancel === Composer.Empty) {
                        // The cancel action differs from the continue action only by its code, 6
                        // instead of 5, on the same owner.
                        onCancel = SettingsStateAction(owner, 6)
                        composer.updateRememberedValue(onCancel)
                    }
                    SheetSecondaryButton("Abbrechen", onCancel as () -> Unit, null, false, null, composer, 54, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val `$this$AnimatedVisibility` = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int

                // Column filling the available space: a divider above the settings content
                val modifier = Modifier
                val fillModifier = Modifier.fillMaxSize()
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, fillModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // A new layout node is created only on first insertion. On recomposition the
                // existing node is reused and only its properties below are updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only when inserting or when it differs from
                // the remembered hash, so unchanged recompositions skip that write.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater(composer).set(materialized, ComposeUiNode.SetModifier)
                HorizontalDivider(null, 0f, AppColors.Outline.copy(alpha = 0.12f), composer, 0, 3)
                // weight(1f) lets the settings content fill all the height left below the divider.
                val contentModifier = with(ColumnScopeInstance) { modifier.weight(1f) }
                var onSettingsChange = composer.rememberedValue()
                if (onSettingsChange === Composer.Empty) {
                    onSettingsChange = SettingsStateCallback(owner, 1)
                    composer.updateRememberedValue(onSettingsChange)
                }
                SettingsContent(contentModifier, onSettingsChange as (Any?) -> Unit, composer, 48)
                // Closes the node opened by startReusableNode, so the divider and settings content
                // become its children. Without this call the composer's node nesting would stay
                // open.
                composer.endNode()
            }
        }
    }
}
