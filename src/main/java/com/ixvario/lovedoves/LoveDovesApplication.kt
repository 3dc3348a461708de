/*
 * Sets up the process. It starts Firebase when its settings are filled in, then builds the
 * VaultManager with its encrypted store, scope, mutex and state flow. It locks the vault each time
 * the whole app leaves the foreground. The observer is added only after vaults is set, so onStop
 * only runs once it exists.
 */
package com.ixvario.lovedoves

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.lorsario.Locked

import com.google.android.gms.common.util.Strings
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

import storage.EncryptedPrefs

import app.vault.VaultManager

class LoveDovesApplication : Application(), DefaultLifecycleObserver {

    /**
     * Set once in onCreate; reading it earlier throws.
     */
    lateinit var vaults: VaultManager

    override fun onCreate() {
        super<Application>.onCreate()
        // The service starts only when none of the four configured values is blank.
        if (!Strings.isEmptyOrWhitespace("YOUR_FIREBASE_APP_ID") && !Strings.isEmptyOrWhitespace("YOUR_FIREBASE_API_KEY")
            && !Strings.isEmptyOrWhitespace("YOUR_FIREBASE_PROJECT_ID") && !Strings.isEmptyOrWhitespace("YOUR_GCM_SENDER_ID")) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId("YOUR_FIREBASE_APP_ID").setApiKey("YOUR_FIREBASE_API_KEY")
                    .setGcmSenderId("YOUR_GCM_SENDER_ID").setProjectId("YOUR_FIREBASE_PROJECT_ID")
                    .build(),
            )
        }
        vaults = VaultManager().apply {
            application = this@LoveDovesApplication
            secureStore = EncryptedPrefs(this@LoveDovesApplication)
            // SupervisorJob keeps one failed child coroutine from cancelling the others.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            mutex = Mutex()
            // The store starts locked, and Locked records whether a wrapped key is already
            // saved.
            state = MutableStateFlow(Locked(secureStore.preferences.contains("wrapped-vault-key")))
            stateView = state.asStateFlow()
        }
        // Observing the process lifecycle makes onStop fire when the app as a whole goes to the
        // background, not when a single activity stops, so the vault is locked each time the app
        // is left.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        vaults.lock()
    }
}
