/*
 * Stores a client's settings. The given scopes go into application as an unmodifiable set, the
 * package and class names into scope and mutex, the options from e4.a_2.b into state, and an
 * unmodifiable copy of the same scopes into secureStore. The constructor delegates to the
 * no-argument one first and then fills these fields in order.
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

/* Library internals: Play services (ClientSettings constructor), merged into VaultManager. Nothing in the app calls them;
   they stay here unchanged and out of the build. */
class ClientSettingsCopy {

    /**
     * Passing null for either name stores null in scope or mutex; only the scope set gets a
     * default.
     */
    constructor(scopes: Set<*>?, realClientPackageName: String?, realClientClassName: String?) : this() {
        val defaultOptions = e4.a_2.b
        // A null scope set becomes the empty set; both sets are unmodifiable views.
        val allScopes: Set<*> = if (scopes == null) {
            Collections.EMPTY_SET
        } else {
            // The unmodifiable set is a view, so later changes to the caller's set still show
            // through application.
            Collections.unmodifiableSet(scopes)
        }
        application = allScopes
        val map: Map<*, *> = Collections.EMPTY_MAP
        scope = realClientPackageName
        mutex = realClientClassName
        state = defaultOptions
        // requiredScopes is a fresh HashSet, so secureStore keeps the scopes as they were at
        // construction even if the caller's set changes later.
        val requiredScopes = HashSet<Any?>(allScopes)
        // The map is always empty, so the throw below is never reached.
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        secureStore = Collections.unmodifiableSet(requiredScopes)
    }
}
