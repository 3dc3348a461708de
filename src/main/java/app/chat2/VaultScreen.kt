package app.chat2

import android.net.Uri
import androidx.compose.runtime.Composable
import app.lorsario.VaultSession

/** Die Messaging-Oberfläche des offenen Tresors. */
@Composable
fun vaultScreen(
    session: VaultSession,
    draft: String,
    pickedMedia: Uri?,
    onTakePhoto: () -> Unit,
    onPickMedia: () -> Unit,
    onClearMedia: () -> Unit,
    onMediaError: (String) -> Unit,
    onAuthenticate: (() -> Unit) -> Unit,
    lockScreen: () -> Unit,
) {
}
