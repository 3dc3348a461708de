/*
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), whose
 * server can't be had here: the served library stays off the class path. It hands out this
 * install's push token, made at random the first time it is asked for, as the real client hands
 * out the one its server registered. No message ever arrives through it.
 */
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.security.SecureRandom
import java.util.Base64

class FirebaseMessaging private constructor() {
    private val issued: String by lazy {
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    }

    /** The push token, for the Firebase app that must be initialised first, as with the real client. */
    val token: Task<String>
        get() {
            FirebaseApp.getInstance()
            return Tasks.forResult(issued)
        }

    companion object {
        private val single by lazy { FirebaseMessaging() }

        /**
         * Unlike the real getInstance, which throws IllegalStateException without a default
         * FirebaseApp, this one never checks; only token does.
         */
        @JvmStatic
        fun getInstance(): FirebaseMessaging = single
    }
}
