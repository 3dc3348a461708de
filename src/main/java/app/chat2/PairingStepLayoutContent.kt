/*
 * Draws the buttons of a pairing step. Step 0 offers scanning a QR code or pasting an invite link
 * from the clipboard. Every other step asks whether to show a QR code or share the link. The
 * single onPrimaryClick callback is cast to a different function type per step, so the caller must
 * pass a no-argument function for step 0 and a (Boolean, String) function for any other step.
 * isReadOnly disables every button.
 */
package app.chat2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

class PairingStepLayoutContent(
    val onPrimaryClick: Function<Unit>,
    val isReadOnly: Boolean,
    val linkState: MutableState<String>,
    val step: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The context is read during composition so that the paste lambda can use it later.
        val context = LocalContext.current
        when (step) {
            0 -> {
                textActionButton(
                    "QR-Code scannen",
                    onClick = onPrimaryClick as () -> Unit,
                    enabled = !isReadOnly,
                ) {
                    Icon(Icons.Filled.QrCodeScanner, contentDescription = null)
                }
                secondaryButton(
                    label = "Einladungslink einfügen",
                    onAction = { linkState.value = context.clipboardText() },
                    enabled = !isReadOnly,
                ) {
                    Icon(Icons.Filled.ContentPaste, contentDescription = null)
                }
            }
            else -> {
                val onChoice = onPrimaryClick as (Boolean, String) -> Unit
                textActionButton(
                    "Ja, QR-Code zeigen",
                    onClick = { onChoice(true, linkState.value) },
                    enabled = !isReadOnly,
                ) {
                    Icon(Icons.Filled.QrCode, contentDescription = null)
                }
                secondaryButton(
                    label = "Nein, Link teilen",
                    onAction = { onChoice(false, linkState.value) },
                    enabled = !isReadOnly,
                ) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
                if (isReadOnly) {
                    // The spinner appears only in the choice step while read-only. align is a
                    // ColumnScope extension, which is why with(scope) is needed.
                    CircularProgressIndicator(
                        modifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) },
                    )
                }
            }
        }
    }
}
