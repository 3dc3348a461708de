/*
 * Keeps transport settings in encrypted shared preferences. It stores the own mailbox's relay, id
 * and read capability, the push token together with the mailbox it was last registered for, and a
 * few UI flags. Keys and values are encrypted under a master key kept in the Android keystore
 * under keyAlias. If that alias is missing at construction, the old preference file is deleted
 * first. Every write uses commit, which writes synchronously before returning.
 */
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
    /**
     * The AndroidKeyStore must be loaded, here with null, before containsAlias can be queried.
     */
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    val preferences: SharedPreferences = run {
        // Clearing keeps the file's keyset, which can't be opened once the key is deleted: without
        // the key the store starts empty.
        if (!keyStore.containsAlias(keyAlias)) context.deleteSharedPreferences(name)
        // MasterKey.Builder creates the AES-256-GCM key under keyAlias if it is absent. Preference
        // names use deterministic AES-256-SIV so that lookups by name still work, and values use
        // AES-256-GCM.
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
            // Any one of the three entries missing gives null; the capability is stored as
            // standard Base64 and decoded back to bytes here.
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

    /** Keeps this install's push token, which the next background sync gives the relay. */
    fun savePushToken(token: String) {
        // With the mailbox marker removed, pushTokenFor returns the new token for every mailbox
        // until pushTokenRegistered records one.
        preferences.edit().putString(PUSH_TOKEN, token).remove(PUSH_TOKEN_MAILBOX).commit()
    }

    /** The push token when [mailboxId] doesn't have it yet. */
    fun pushTokenFor(mailboxId: String): String? =
        preferences.getString(PUSH_TOKEN, null)?.takeIf { preferences.getString(PUSH_TOKEN_MAILBOX, null) != mailboxId }

    /**
     * With the marker set to "m1", pushTokenFor("m1") returns null while pushTokenFor("m2") still
     * returns the token.
     */
    fun pushTokenRegistered(mailboxId: String) {
        preferences.edit().putString(PUSH_TOKEN_MAILBOX, mailboxId).commit()
    }

    /** The chat's background that the settings chose (a ChatBackground's name); null before one was chosen. */
    fun background(): String? = preferences.getString(BACKGROUND, null)

    fun saveBackground(name: String) {
        preferences.edit().putString(BACKGROUND, name).commit()
    }

    /** Whether the settings' notice card was closed. */
    fun noticeSeen(): Boolean = preferences.getBoolean(NOTICE_SEEN, false)

    fun saveNoticeSeen() {
        preferences.edit().putBoolean(NOTICE_SEEN, true).commit()
    }

    /** Whether the chat asked for the notification permission already. */
    fun notificationsAsked(): Boolean = preferences.getBoolean(NOTIFICATIONS_ASKED, false)

    fun saveNotificationsAsked() {
        preferences.edit().putBoolean(NOTIFICATIONS_ASKED, true).commit()
    }

    /**
     * These are the preference names; renaming one leaves the value saved under the old name
     * unread.
     */
    private companion object {
        const val NOTIFICATIONS_ASKED = "notifications-asked"
        const val BACKGROUND = "chat-background"
        const val NOTICE_SEEN = "notice-seen"
        const val PUSH_TOKEN = "push-token"
        const val PUSH_TOKEN_MAILBOX = "push-token-mailbox"
        const val RELAY_URL = "relay-url"
        const val MAILBOX_ID = "mailbox-id"
        const val READ_CAPABILITY = "read-capability"
    }
}

/** The mailbox this phone reads from. */
class OwnMailbox(val relayUrl: String, val mailboxId: String, val readCapability: ByteArray)
