/*
 * Collects an event's fields in shared slots: a transport name in application, an optional Int in
 * secureStore, an encoded payload in scope, event and uptime millis in mutex and state, and a
 * metadata map in extras. build turns them into a u3.h_2. putMetadata writes into the map in
 * extras, so extras has to hold a map before it is called, and build throws until every slot
 * except secureStore is set.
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

/* Library internals: Datatransport (EventInternal.Builder), merged into VaultManager. Nothing in the app calls them;
   they stay here unchanged and out of the build. */
class EventInternalBuilderCopy {

    /**
     * A repeated key replaces the earlier value, as HashMap assignment does.
     */
    @Suppress("UNCHECKED_CAST")
    fun putMetadata(key: String, value: String) {
        // Throws until extras has been set to a map.
        val metadata = extras as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

    /**
     * Each null required field appends its name with a leading space. With nothing set the message
     * lists all five names in the order they are checked, and with everything set missing stays
     * empty.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): u3.h_2 {
        // Every missing field is collected so one exception names them all, e.g. "Missing required
        // properties: transportName eventMillis"; secureStore is optional.
        var missing = if ((application as String?) == null) {
            " transportName"
        } else {
            ""
        }
        if ((scope as u3.k_2?) == null) {
            missing = missing + " encodedPayload"
        }
        if ((mutex as Long?) == null) {
            missing = A.u_2.g(missing, " eventMillis")
        }
        if ((state as Long?) == null) {
            missing = A.u_2.g(missing, " uptimeMillis")
        }
        if ((extras as HashMap<String, String>?) == null) {
            missing = A.u_2.g(missing, " autoMetadata")
        }
        // Each name brings its own leading space, which is why the prefix ends at the colon,
        // giving for example "Missing required properties: encodedPayload".
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // The fields reach u3.h_2 in the order name, secureStore, payload, event millis, uptime
        // millis, metadata.
        return u3.h_2(
            application as String?,
            secureStore as Int?,
            scope as u3.k_2?,
            mutex as Long?,
            state as Long?,
            extras as HashMap<String, String>?
        )
    }
}
