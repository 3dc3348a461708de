package com.ixvario.lovedoves

import J5.f_2

import L3.t_2

import L5.B_2

import O5.H_2
import O5.L_2

import S5.d_2

import T5.c_2

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.support.U2_2

import app.lorsario.LockedState

import storage.EncryptedPrefs

import n4.h_2

import app.vault.VaultManager

class LoveDovesApplication : Application(), DefaultLifecycleObserver {

    lateinit var vaults: VaultManager

    override fun onCreate() {
        super.onCreate()
        // The service starts only when f_2.u is false for all four configured values.
        if (!f_2.u("YOUR_FIREBASE_APP_ID") && !f_2.u("YOUR_FIREBASE_API_KEY")
            && !f_2.u("YOUR_FIREBASE_PROJECT_ID") && !f_2.u("YOUR_GCM_SENDER_ID")) {
            t_2.d("YOUR_FIREBASE_APP_ID", "ApplicationId must be set.")
            t_2.d("YOUR_FIREBASE_API_KEY", "ApiKey must be set.")
            n4.f_2.f(
                this,
                h_2(
                    "YOUR_FIREBASE_APP_ID", "YOUR_FIREBASE_API_KEY",
                    null, null, "YOUR_GCM_SENDER_ID", null, "YOUR_FIREBASE_PROJECT_ID",
                ),
            )
        }
        // vaults must be set before the observer is added, because onStop reads it and an unset
        // lateinit throws.
        vaults = VaultManager().apply {
            context = this@LoveDovesApplication
            prefs = EncryptedPrefs(this@LoveDovesApplication)
            scope = B_2.a(U2_2.c(B_2.c(), d_2.V))
            dispatcher = c_2()
            // The store starts locked, and LockedState records whether a wrapped key is already
            // saved.
            state = L_2.b(LockedState(prefs.preferences.contains("wrapped-vault-key")))
            extras = H_2(state)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * This runs when the whole process leaves the foreground, not per activity.
     */
    override fun onStop(owner: LifecycleOwner) {
        vaults.lock()
    }
}
