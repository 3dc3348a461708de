/*
 * Fills a request Bundle with the attributes sent along with each messaging call. These are the
 * scope and sender values, the app id and optional api key from the app object in application,
 * Play services and app versions from secureStore, a SHA-1 hash of the app name, the installation
 * token and id from extras, and the heartbeat and client headers from state and mutex when one is
 * due. The steps run in a fixed order and each writes its own keys. Only the hash and token steps
 * catch their failures; the appid lookup lets ExecutionException and InterruptedException through,
 * as the @Throws declares, and a throw there leaves the bundle partly filled.
 */
package app.vault

import G.I0_2
import G.J0_2
import G.M0_2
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
import m.W0_2
import storage.VaultFileStore
import storage.VaultKey
import storage.VaultSecureStore
import app.vault.A0_2
import app.vault.q0_2
import app.vault.x_2
import vault.VaultError
import vault.VaultLocked
import app.lorsario.VaultSession
import vault.VaultUnlocked
import vault.VaultUnlocking

/* Library internals: Firebase messaging (GmsRpc.setDefaultAttributesToBundle), merged into VaultManager. Nothing in the app calls them;
   they stay here unchanged and out of the build. */
class GmsRpcCopy {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun setDefaultAttributesToBundle(senderId: String, bundle: Bundle, includeApiKey: Boolean) {
        bundle.putString("scope", "*")
        bundle.putString("sender", senderId)
        // sender and subtype both carry senderId, while scope is always "*".
        bundle.putString("subtype", senderId)
        val firebaseApp = application as n4.f_2
        // firebaseApp.a() is called before each read of the app's fields, at all three places they
        // are read.
        firebaseApp.a()
        bundle.putString("gmp_app_id", firebaseApp.c.b)
        // Both version numbers are written as decimal strings.
        bundle.putString("gmsv", Integer.toString((secureStore as I4.t_2).d()))
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT))
        bundle.putString("app_ver", (secureStore as I4.t_2).b())
        val metadata = secureStore as I4.t_2
        val appVersionName: String?
        synchronized(metadata) {
            // The version name is loaded lazily, once, under the metadata lock.
            if ((metadata.e as String?) == null) {
                metadata.g()
            }
            // The name is read under the same lock as the load, so this call sees either the value
            // it just loaded or one loaded earlier.
            appVersionName = metadata.e as String?
        }
        bundle.putString("app_ver_name", appVersionName)
        val namedApp = application as n4.f_2
        namedApp.a()
        val appName = namedApp.b
        var appNameHash = "[HASH-ERROR]"
        try {
            // Flags 11 are NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8).
            appNameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.toByteArray()), 11)
        } catch (e: NoSuchAlgorithmException) {
            // the placeholder hash is sent instead
        }
        bundle.putString("firebase-app-name-hash", appNameHash)
        // Without includeApiKey the Goog-Api-Key entry is never written, rather than written
        // empty.
        if (includeApiKey) {
            val optionsApp = application as n4.f_2
            optionsApp.a()
            bundle.putString("Goog-Api-Key", optionsApp.c.a)
        }
        // A failed or empty installation token is only logged; the bundle is still sent without
        // that header.
        try {
            val authToken = (b4.j.a((extras as D4.e_2 as D4.d_2).d()) as D4.a_2).a
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken)
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty")
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        // Unlike the token, this lookup sits outside any try, so a failure here ends the method.
        bundle.putString("appid", b4.j.a((extras as D4.e_2 as D4.d_2).c()) as String?)
        bundle.putString("cliv", "fcm-25.1.1")
        // Both suppliers are read on every call; if either gives null, the heartbeat step is
        // skipped and neither client header is written.
        val heartBeatInfo = (state as C4.a_2).get() as A4.h_2?
        val userAgentPublisher = (mutex as C4.a_2).get() as K4.b_2?
        if (heartBeatInfo != null && userAgentPublisher != null) {
            val controller = heartBeatInfo as A4.e_2
            val heartBeatCode: Int
            // The due check and the recording both run under controller's lock, so two calls at
            // once cannot both record the same heartbeat.
            synchronized(controller) {
                val currentTimeMillis = System.currentTimeMillis()
                val heartBeatStorage = controller.a.get() as A4.m_2
                val shouldSend: Boolean
                synchronized(heartBeatStorage) {
                    shouldSend = heartBeatStorage.e(A4.m_2.b, currentTimeMillis)
                }
                if (shouldSend) {
                    synchronized(heartBeatStorage) {
                        // The recorded date uses a fresh System.currentTimeMillis(), not the time
                        // checked above, so the two can differ by the time spent in between.
                        val formattedDate = heartBeatStorage.b(System.currentTimeMillis())
                        heartBeatStorage.a.a(A4.l_2(0, heartBeatStorage, formattedDate))
                    }
                    // 3 means a heartbeat was due and has been recorded; 1 means none is due, and
                    // then both client headers are left out.
                    heartBeatCode = 3
                } else {
                    heartBeatCode = 1
                }
            }
            if (heartBeatCode != 1) {
                // The log type is x_2.i of the code, written as a decimal string, and the client
                // header is the publisher's a() value.
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(x_2.i(heartBeatCode)))
                bundle.putString("Firebase-Client", userAgentPublisher.a())
            }
        }
    }
}
