/*
 * Handles the outcome of the biometric unlock prompt, clearing authInProgress first on both paths.
 * On success it decrypts the result into keys and unlocks the vault in the activity's lifecycle
 * scope. On error it zeroes the decryptor's buffer.
 */
package app.lorsario

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import app.keys.ResultDecryptor
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.MainActivity
import kotlinx.coroutines.launch

class VaultUnlockCallback(
    private val activity: MainActivity,
    private val decryptor: ResultDecryptor,
    private val application: LoveDovesApplication,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.authInProgress = false
        // runCatching turns a decrypt exception into a failure, which sets a status message and
        // stops without unlocking.
        val opened = runCatching { decryptor.decrypt(result) }
        opened.onFailure {
            activity.statusMessage.value = "Entsperren fehlgeschlagen."
        }
        val keys = opened.getOrNull() ?: return
        activity.lifecycleScope.launch { application.vaults.unlock(keys) }
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.authInProgress = false
        // Zwischengespeicherte Schlüsselbytes überschreiben.
        decryptor.buffer?.fill(0)
        // Cancels, including the negative button, stay silent; any other error shows errString as
        // the status.
        when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED -> Unit
            else -> activity.statusMessage.value = errString.toString()
        }
    }
}
