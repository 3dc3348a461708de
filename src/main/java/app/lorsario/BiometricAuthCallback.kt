/*
 * Biometric prompt callback that clears the activity's authInProgress flag on success or error,
 * and runs onSuccess only after a successful authentication.
 */
package app.lorsario

import androidx.biometric.BiometricPrompt
import com.ixvario.lovedoves.MainActivity

class BiometricAuthCallback(
    private val activity: MainActivity,
    private val onSuccess: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        activity.authInProgress = false
        onSuccess()
    }
    /**
     * Any error, including a cancel, only resets the flag and shows no message.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        activity.authInProgress = false
    }
}
