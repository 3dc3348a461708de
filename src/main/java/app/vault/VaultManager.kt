/*
 * Keeps the vault's current state in a flow and moves it between locked, unlocking, open and
 * failed as the vault is unlocked, locked or wiped. unlock and deleteAllData share one mutex, so
 * neither sees the other's half-finished work. lock takes no lock: it swaps the state at once and
 * closes the session in the background. An open state carries a session holding the database, file
 * store and key, and each method that replaces an open state closes that session. All fields are
 * lateinit and must be set before any method runs.
 */
package app.vault

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.Surface
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.data.VaultDatabase
import app.support.VaultDatabaseFactory
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import storage.VaultFileStore
import storage.VaultKey
import storage.EncryptedPrefs
import app.lorsario.Failed
import app.lorsario.Locked
import app.lorsario.VaultSession
import app.lorsario.Open
import app.lorsario.Unlocking
import app.lorsario.VaultState
import kotlinx.coroutines.flow.StateFlow

/* The vault's state holder; the Application sets its fields once, in onCreate. */
class VaultManager() {

    lateinit var stateView: StateFlow<VaultState>
    lateinit var application: LoveDovesApplication
    lateinit var scope: CoroutineScope
    /**
     * Held by unlock and deleteAllData for their whole bodies; lock never takes it.
     */
    lateinit var mutex: Mutex
    lateinit var state: MutableStateFlow<VaultState>
    lateinit var secureStore: EncryptedPrefs

    suspend fun deleteAllData() {
        mutex.withLock {
            // Read under the mutex, so a session that an unlock opened meanwhile is closed too.
            val unlocked = state.value as? Open
            val session: VaultSession? = unlocked?.session
            // The flag is false because the stored preferences, including the wrapped key, are
            // cleared below.
            state.value = Locked(false)
            if (session != null) {
                val directory = session.mediaStore.directory
                // listFiles returns null when the directory is missing or unreadable, which the
                // check below skips.
                val files = directory.listFiles()
                if (files != null) {
                    for (file in files) {
                        file.delete()
                    }
                }
                directory.delete()
            }
            if (session != null) {
                session.close()
            }
            val databasePath = application.getDatabasePath("love-doves-vault.db")
            databasePath.delete()
            // SQLite keeps write-ahead-log and shared-memory files beside the database under these
            // suffixes, so they are removed with it.
            File(databasePath.path + "-wal").delete()
            File(databasePath.path + "-shm").delete()
            // commit writes synchronously, so the preferences are empty before the mutex is
            // released.
            secureStore.preferences.edit().clear().commit()
            secureStore.keyStore.deleteEntry("love-doves-vault-wrap-v1")
        }
    }

    fun lock() {
        val unlocked = state.value as? Open
        if (unlocked != null) {
            val session = unlocked.session
            // Passes whether a wrapped key entry is still stored in the preferences.
            state.value = Locked(secureStore.preferences.contains("wrapped-vault-key"))
            // The state changes at once, but closing runs in the scope so that lock can be called
            // from non-suspending code.
            scope.launch {
                session.close()
            }
            return
        }
        // A Locked or Failed state is reset here, for example Failed becomes Locked(true) while a
        // wrapped key is stored.
        if (state.value !is Unlocking) {
            state.value = Locked(secureStore.preferences.contains("wrapped-vault-key"))
        }
    }

    suspend fun unlock(key: VaultKey) {
        mutex.withLock {
            val unlocked = state.value as? Open
            val previousSession: VaultSession? = unlocked?.session
            // Other collectors see Unlocking until this block ends; lock() leaves that state
            // alone so the outcome here decides the next state.
            state.value = Unlocking
            if (previousSession != null) {
                previousSession.close()
            }
            val result = runCatching {
                // Only the copy is wiped in the finally block, whether opening
                // succeeds or throws; the caller's key stays intact for the session.
                val keyBytes = key.bytes.copyOf()
                val database: VaultDatabase
                try {
                    database = VaultDatabaseFactory.buildVaultDatabase(application, keyBytes)
                    // Reading writableDatabase opens the database now. A wrong key or unreadable
                    // file therefore throws inside runCatching, not on a later query.
                    database.openHelper.writableDatabase
                } finally {
                    keyBytes.fill(0)
                }
                // On success the session takes the caller's key.
                VaultSession(database, VaultFileStore(application), key)
            }
            result.onSuccess { session ->
                state.value = Open(session)
            }
            result.onFailure { error ->
                key.close()
                state.value = Failed(
                    error.message ?: "Der private Speicher konnte nicht ge\u00f6ffnet werden."
                )
            }
        }
    }
}
