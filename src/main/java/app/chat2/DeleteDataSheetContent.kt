/*
 * Renders the delete-data sheet. The outer kind shows a title and warning text around a kind 0
 * instance of this class, which draws the confirm and cancel buttons. Both actions are kept in the
 * composer's remembered slots, so the order of the two rememberedValue reads must stay the same
 * between compositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class DeleteDataSheetContent(
    val onConfirm: () -> Unit,
    val state: MutableState<Any?>,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the content when the composer reports nothing changed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The confirm action is rebuilt when onConfirm changes; otherwise the
                    // remembered one is reused.
                    val confirmChanged = composer.changed(onConfirm)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === Composer.Empty) {
                        confirmAction = ResetAction(onConfirm, state, 0)
                        composer.updateRememberedValue(confirmAction)
                    }
                    actionButton("Verbindung und Daten löschen", confirmAction as () -> Unit, null, false, true, null, composer, 24582, 44)

                    // The cancel action is created on first composition only and is not rebuilt if
                    // a different state is passed later.
                    var cancelAction = composer.rememberedValue()
                    if (cancelAction === Composer.Empty) {
                        cancelAction = StateSetAction(state, 3)
                        composer.updateRememberedValue(cancelAction)
                    }
                    secondaryButton("Abbrechen", cancelAction as () -> Unit, null, false, null, composer, 54, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Passes a fresh kind 0 instance as the body, built from the same onConfirm
                    // and state.
                    showTitledBlock(
                        438,
                        composer,
                        DeleteDataSheetContent(onConfirm, state, 0),
                        "Wirklich alles auf diesem Handy löschen?",
                        "Das andere Handy behält bereits empfangene Inhalte. Diese Aktion kann nicht rückgängig gemacht werden.",
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
