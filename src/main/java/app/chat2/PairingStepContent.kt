/*
 * Draws one step of a pairing flow into a column, chosen by kind. Kind 0 shows two buttons for the
 * invite and invited paths. Any other kind shows a masked single-line text field bound to
 * secondState and a Weiter button. The handlers are action objects built over firstState and
 * secondState and kept with remember, so recomposition reuses them.
 */
package app.chat2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation

class PairingStepContent(
    private val kind: Int,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<String>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // Keyed on firstState, this action is rebuilt only when a different state object
                // is passed in.
                val onInvite = remember(firstState) { ToggleAction(secondState, firstState, 2) }
                textActionButton("Ich möchte einladen", onInvite)
                val onInvited = remember(firstState) { StateSetAction(firstState, 27) }
                secondaryButton(
                    "Ich wurde eingeladen",
                    onInvited,
                )
            }

            else -> {
                val value = secondState.value
                // Remembered without a key, this updater is created once and keeps the secondState
                // it first received.
                val onValueChange = remember { StateUpdater(secondState as MutableState<Any?>, 11) as (String) -> Unit }
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = inputFieldLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    colors = appTextFieldColors(),
                )
                val field = secondState
                val onNext = remember(firstState) { StateSetAction(firstState, 26) }
                // Weiter stays disabled while the field is empty or holds only whitespace, so "  "
                // cannot be submitted.
                textActionButton(
                    text = "Weiter",
                    onClick = onNext,
                    enabled = field.value.isNotBlank(),
                )
            }
        }
    }
}
