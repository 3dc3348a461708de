/*
 * Composes the vault's root UI, where the application's vault state flow decides which screen is
 * shown and the activity's flows supply the prompt status, draft, picked media and opened link.
 * The Locked and Failed states both lead to the unlock prompt wired to authenticateVault. The Open
 * state hands its session and the activity's callbacks to vaultScreen, and lockScreen goes back
 * through the application's vaults.
 */
package app.lorsario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.chat2.vaultScreen
import app.imagezoom.VaultPrompts
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.MainActivity

/** Wurzel der Oberfläche: [VaultScreenContent] im App-Theme. */
@Composable
internal fun VaultRoot(application: LoveDovesApplication, activity: MainActivity) {
    AppTheme {
        VaultScreenContent(application, activity)
    }
}

/** Die Sicht des Tresors, je nach [VaultState]. */
@Composable
internal fun VaultScreenContent(application: LoveDovesApplication, activity: MainActivity) {
    // collectAsState makes this function recompose whenever the vault state or the activity status
    // changes.
    val vaultState = application.vaults.stateView.collectAsState()
    val status = activity.statusMessage.collectAsState()
    // The Failed branch shows its own message instead of the activity status and always enables
    // biometric unlock; onLinkTaken clears openedLink once the screen has consumed it.
    when (val state = vaultState.value) {
        // Unlocking shows only a loading indicator and offers no unlock yet.
        Unlocking -> VaultPrompts.loadingIndicator()
        is Locked -> VaultPrompts.unlockPrompt(
            onUnlock = activity::authenticateVault,
            status = status.value,
            biometricEnabled = state.biometricEnabled,
        )
        // Vault offen: die Messaging-Oberfläche des Tresors.
        is Open -> vaultScreen(
            session = state.session,
            draft = activity.draftText.collectAsState().value,
            pickedMedia = activity.mediaUri.collectAsState().value,
            onTakePhoto = { activity.takePhoto() },
            onPickMedia = { activity.pickMedia() },
            onClearMedia = activity::consumePickedMedia,
            onMediaError = { activity.notifyMediaError(it) },
            onAuthenticate = activity::authenticateAction,
            lockScreen = { application.vaults.lock() },
            openedLink = activity.openedLink.collectAsState().value,
            onLinkTaken = { activity.openedLink.value = null },
        )
        is Failed -> VaultPrompts.unlockPrompt(
            onUnlock = activity::authenticateVault,
            status = state.message,
            biometricEnabled = true,
        )
    }
}
