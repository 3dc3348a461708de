/*
 * Draws the two screens shown while the vault is not open: a full-screen spinner, and the prompt
 * with one button that unlocks or sets up. Both fill the screen with a Surface so the theme's
 * background covers whatever lies behind. unlockPrompt holds no state: the caller passes the
 * button's action, an optional error text and the biometric flag that chooses the wording.
 */
package app.imagezoom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Die Ansichten des gesperrten Tresors. */
object VaultPrompts {

    @Composable
    fun loadingIndicator() {
        Surface(Modifier.fillMaxSize()) {
            Box(contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }

    /** [biometricEnabled] is false until a vault key is kept: then the button sets the vault up. */
    @Composable
    fun unlockPrompt(onUnlock: () -> Unit, status: String?, biometricEnabled: Boolean) {
        Surface(Modifier.fillMaxSize()) {
            // safeDrawingPadding keeps the texts clear of system bars and cutouts before the 32 dp
            // inset. spacedBy with CenterVertically centres the whole group.
            Column(
                Modifier.safeDrawingPadding().padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Love Doves", style = MaterialTheme.typography.headlineMedium)
                Text(
                    if (biometricEnabled) "Dein Tresor ist gesperrt." else "Richte deinen Tresor ein, um zu beginnen.",
                    textAlign = TextAlign.Center,
                )
                Button(onClick = onUnlock) { Text(if (biometricEnabled) "Entsperren" else "Einrichten") }
                // A null status shows nothing. Any other text, even an empty one, is drawn in the
                // error colour below the button.
                if (status != null) Text(status, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
            }
        }
    }
}
