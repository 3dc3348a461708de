package app.pairing

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore
import java.util.Base64

/**
 * The transport's own store, apart from the vault's: the relay and the mailbox this phone reads
 * from, encrypted under the keystore key [keyAlias]. Cancelling a pairing or deleting the
 * connection clears its preferences and deletes that key.
 */
class TransportStore(context: Context, name: String, val keyAlias: String) {
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    val preferences: SharedPreferences = run {
        // Clearing keeps the file's keyset, which can't be opened once the key is deleted: without
        // the key the store starts empty.
        if (!keyStore.containsAlias(keyAlias)) context.deleteSharedPreferences(name)
        EncryptedSharedPreferences.create(
            context,
            name,
            MasterKey.Builder(context, keyAlias).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /** The own mailbox, as saveRelay kept it; null before a pairing began or after a reset. */
    val ownMailbox: OwnMailbox?
        get() {
            val relayUrl = preferences.getString(RELAY_URL, null) ?: return null
            val mailboxId = preferences.getString(MAILBOX_ID, null) ?: return null
            val capability = preferences.getString(READ_CAPABILITY, null) ?: return null
            return OwnMailbox(relayUrl, mailboxId, Base64.getDecoder().decode(capability))
        }

    fun saveOwnMailbox(relayUrl: String, mailboxId: String, readCapability: ByteArray) {
        preferences.edit()
            .putString(RELAY_URL, relayUrl)
            .putString(MAILBOX_ID, mailboxId)
            .putString(READ_CAPABILITY, Base64.getEncoder().encodeToString(readCapability))
            .commit()
    }

    private companion object {
        const val RELAY_URL = "relay-url"
        const val MAILBOX_ID = "mailbox-id"
        const val READ_CAPABILITY = "read-capability"
    }
}

/** The mailbox this phone reads from. */
class OwnMailbox(val relayUrl: String, val mailboxId: String, val readCapability: ByteArray)
