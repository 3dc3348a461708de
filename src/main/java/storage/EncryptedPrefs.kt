package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore

/** The vault's preferences, encrypted with a keystore master key, and the keystore beside them. */
class EncryptedPrefs(context: Context) {
    val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "love-doves-vault",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
}
