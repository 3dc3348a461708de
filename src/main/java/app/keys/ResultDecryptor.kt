/*
 * Completes a biometric unlock with the cipher the prompt authenticated. buffer decides whether
 * the cipher wraps or unwraps the key.
 */
package app.keys

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricPrompt
import storage.VaultKey

/**
 * Turns an authenticated keystore cipher into the vault key. On the first run [buffer] holds the
 * new key: the cipher wraps it and the wrapped key (IV first) is kept under "wrapped-vault-key".
 * Later the cipher unwraps the kept key.
 */
class ResultDecryptor(private val preferences: SharedPreferences, val buffer: ByteArray?) {
    fun decrypt(result: BiometricPrompt.AuthenticationResult): VaultKey {
        val cipher = requireNotNull(result.cryptoObject?.cipher)
        val key = buffer
        if (key != null) {
            // The IV is read before doFinal and prepended: 12 IV bytes, then ciphertext and tag.
            // decrypt relies on that layout.
            val wrapped = cipher.iv + cipher.doFinal(key)
            // commit writes synchronously, so the wrapped key is stored before the key is
            // returned.
            preferences.edit().putString("wrapped-vault-key", Base64.encodeToString(wrapped, Base64.NO_WRAP)).commit()
            return VaultKey(key)
        }
        val wrapped = Base64.decode(preferences.getString("wrapped-vault-key", null), Base64.NO_WRAP)
        // The first IV_SIZE bytes are skipped; the cipher must already be initialised with that
        // IV, since the IV is not passed here.
        return VaultKey(cipher.doFinal(wrapped, IV_SIZE, wrapped.size - IV_SIZE))
    }

    companion object {
        const val IV_SIZE = 12
    }
}
