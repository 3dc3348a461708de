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

/* The fields hold different objects depending on the role the instance is used in. */
class VaultManager() {

    var extras: Any? = null
    var application: Any? = null
    var scope: Any? = null
    var mutex: Any? = null
    var state: Any? = null
    var secureStore: Any? = null

    constructor(scopes: Set<*>?, realClientPackageName: String?, realClientClassName: String?) : this() {
        val defaultOptions = e4.a_2.b
        // A null scope set becomes the empty set; both sets are unmodifiable views.
        val allScopes: Set<*> = if (scopes == null) {
            Collections.EMPTY_SET
        } else {
            Collections.unmodifiableSet(scopes)
        }
        application = allScopes
        val map: Map<*, *> = Collections.EMPTY_MAP
        scope = realClientPackageName
        mutex = realClientClassName
        state = defaultOptions
        val requiredScopes = HashSet<Any?>(allScopes)
        // The map is always empty, so the throw below is never reached.
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        secureStore = Collections.unmodifiableSet(requiredScopes)
    }

    companion object {

        @JvmStatic
        fun containsValue(values: IntArray, value: Int): Boolean {
            for (candidate in values) {
                if (candidate == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createButtonColorStateList(context: Context, baseColor: Int): ColorStateList {
            // ColorStateList uses the first state set that matches, so the order of entries
            // decides precedence.
            val colors = IntArray(4)
            val highlightColor = W0_2.c(context, 2130968663)
            colors[0] = W0_2.b(context, 2130968661)
            val states = arrayOfNulls<IntArray>(4)
            states[0] = W0_2.b
            states[1] = W0_2.d
            val pressedColor = c2.a_2.b(highlightColor, baseColor)
            states[2] = W0_2.c
            val focusedColor = c2.a_2.b(highlightColor, baseColor)
            states[3] = W0_2.f
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = baseColor
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun createRatingBarDrawable(resourceManager: m.G0_2, context: Context, dimenRes: Int): LayerDrawable {
            val size = context.resources.getDimensionPixelSize(dimenRes)
            val starDrawable = resourceManager.c(context, 2131230875)
            val secondaryDrawable = resourceManager.c(context, 2131230876)
            val background: BitmapDrawable
            val progress: BitmapDrawable
            // An existing bitmap of exactly the target size is reused; anything else is drawn into
            // a fresh size-by-size bitmap.
            if (starDrawable is BitmapDrawable && starDrawable.intrinsicWidth == size
                && starDrawable.intrinsicHeight == size
            ) {
                background = starDrawable
                // A separate BitmapDrawable keeps the repeat tile mode set on progress from
                // affecting the background.
                progress = BitmapDrawable(starDrawable.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                starDrawable.setBounds(0, 0, size, size)
                starDrawable.draw(canvas)
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating horizontally lets one star bitmap fill the bar as a row of stars.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryProgress: BitmapDrawable
            if (secondaryDrawable is BitmapDrawable && secondaryDrawable.intrinsicWidth == size
                && secondaryDrawable.intrinsicHeight == size
            ) {
                secondaryProgress = secondaryDrawable
            } else {
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                secondaryDrawable.setBounds(0, 0, size, size)
                secondaryDrawable.draw(canvas)
                secondaryProgress = BitmapDrawable(bitmap)
            }
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(background, secondaryProgress, progress))
            // ProgressBar finds its layers by these ids, so they must match the layer order.
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }

        @JvmStatic
        fun setPorterDuffColorFilter(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            val checkedStateSet = m.f0_2.a
            // mutate() keeps the filter off other drawables that share the same constant state.
            val mutated = drawable.mutate()
            // A null mode falls back to m.q_2.b.
            val filterMode = mode ?: m.q_2.b
            val defaultMode = m.q_2.b
            val filter: PorterDuffColorFilter
            // The filter lookup is serialized on m.q_2's class object.
            synchronized(m.q_2::class.java) {
                filter = m.G0_2.e(color, filterMode)
            }
            mutated.setColorFilter(filter)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putMetadata(key: String, value: String) {
        // Throws until extras has been set to a map.
        val metadata = extras as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata[key] = value
    }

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
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return u3.h_2(
            application as String?,
            secureStore as Int?,
            scope as u3.k_2?,
            mutex as Long?,
            state as Long?,
            extras as HashMap<String, String>?
        )
    }

    fun createSessionConfig(): M0_2 {
        val texture = SurfaceTexture(0)
        val resolution = mutex as Size
        // The texture buffer matches the requested resolution so the surface produces frames of
        // that size.
        texture.setDefaultBufferSize(resolution.width, resolution.height)
        val surface = Surface(texture)
        val builder = I0_2.d(scope as q0_2, resolution)
        builder.b.c = 1
        val deferrableSurface: G.c0_2 = A.I0_2(surface)
        application = deferrableSurface
        K.j.a(K.j.f(deferrableSurface.e), e0.w_2(20, surface, texture, false), a4.I0_2.a())
        builder.b(application as A.I0_2, A.H_2.d, -1)
        // The previous listener's b() is called before replacing it, so only one error listener is
        // ever attached.
        val previousListener = extras as J0_2?
        if (previousListener != null) {
            previousListener.b()
        }
        val errorListener = J0_2(A.d0_2(this, 4))
        extras = errorListener
        builder.f = errorListener
        return builder.c()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun deleteAllData() {
        val stateFlow = state as MutableStateFlow<Any?>
        val unlocked = stateFlow.value as? VaultUnlocked
        val session: VaultSession? = unlocked?.session
        stateFlow.value = VaultLocked(false)
        (mutex as Mutex).withLock {
            if (session != null) {
                val directory = session.fileStore.directory
                // Files go first because File.delete fails on a non-empty directory; listFiles
                // returns null when the directory is missing or unreadable, which is skipped.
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
            val databasePath = (application as LoveDovesApplication).getDatabasePath("love-doves-vault.db")
            databasePath.delete()
            // SQLite keeps write-ahead-log and shared-memory sidecars next to the database;
            // leaving them would leave data behind.
            File(databasePath.path + "-wal").delete()
            File(databasePath.path + "-shm").delete()
            val store = secureStore as VaultSecureStore
            // commit writes synchronously, so the preferences are gone before the keystore entry
            // is removed.
            store.prefs.edit().clear().commit()
            store.keyStore.deleteEntry("love-doves-vault-wrap-v1")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun finishClosingSessionsBefore(session: A0_2) {
        // Walks open sessions, then closing ones, stopping at the given session; if it is absent
        // every entry is processed.
        val sessions = getAllRequests()
        val size = sessions.size
        var index = 0
        while (index < size) {
            val current = sessions[index] as A0_2
            index++
            if (current === session) {
                break
            }
            // The held list is nulled under current.a so a later pass cannot release the same
            // surfaces twice.
            synchronized(current.a) {
                val heldSurfaces = current.j_2
                if (heldSurfaces != null) {
                    for (heldSurface in heldSurfaces as List<G.c0_2>) {
                        heldSurface.b()
                    }
                    current.j_2 = null
                }
            }
            current.t.d()
        }
    }

    fun getRemainingCapacity(): Int {
        app.imagezoom.B0_2.a()
        // Fails with the given message before the cast when secureStore is null.
        b4.n_2.e("The ImageReader is not initialized.", (secureStore as A.B0_2?) != null)
        val imageReader = secureStore as A.B0_2
        synchronized(imageReader.s) {
            return imageReader.W.j() - imageReader.U
        }
    }

    /* ── read-only snapshot of the open sessions ── */
    fun getRequestList(): ArrayList<Any?> {
        synchronized(secureStore!!) {
            return ArrayList<Any?>(scope as LinkedHashSet<*>)
        }
    }

    /* ── open sessions followed by the closing ones ── */
    fun getAllRequests(): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Both locks use the same monitor; re-entry is allowed, so the two sets are copied as one
        // consistent snapshot.
        synchronized(secureStore!!) {
            list.addAll(getRequestList())
            val closing: ArrayList<Any?>
            synchronized(secureStore!!) {
                closing = ArrayList<Any?>(state as LinkedHashSet<*>)
            }
            list.addAll(closing)
        }
        return list
    }

    /**
     * Returns null when the id matches none of the known resources or arrays.
     */
    fun getTintListForDrawableRes(context: Context, resId: Int): ColorStateList? {
        if (resId == 2131230832) {
            return b4.o_2.a(context, 2131099669)
        }
        if (resId == 2131230878) {
            return b4.o_2.a(context, 2131099672)
        }
        if (resId == 2131230877) {
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = W0_2.d(context, 2130968669)
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = W0_2.b
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = W0_2.e
                colors[1] = W0_2.c(context, 2130968662)
                states[2] = W0_2.f
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = W0_2.b
                colors[0] = W0_2.b(context, 2130968669)
                states[1] = W0_2.e
                colors[1] = W0_2.c(context, 2130968662)
                states[2] = W0_2.f
                colors[2] = W0_2.c(context, 2130968669)
            }
            return ColorStateList(states, colors)
        }
        if (resId == 2131230820) {
            return createButtonColorStateList(context, W0_2.c(context, 2130968661))
        }
        if (resId == 2131230814) {
            return createButtonColorStateList(context, 0)
        }
        if (resId == 2131230819) {
            return createButtonColorStateList(context, W0_2.c(context, 2130968659))
        }
        // Both of these ids share one tint list.
        if (resId != 2131230873 && resId != 2131230874) {
            if (containsValue(secureStore as IntArray, resId)) {
                return W0_2.d(context, 2130968664)
            }
            if (containsValue(state as IntArray, resId)) {
                return b4.o_2.a(context, 2131099668)
            }
            if (containsValue(extras as IntArray, resId)) {
                return b4.o_2.a(context, 2131099667)
            }
            if (resId == 2131230870) {
                return b4.o_2.a(context, 2131099670)
            }
            return null
        }
        return b4.o_2.a(context, 2131099671)
    }

    @Suppress("UNCHECKED_CAST")
    fun lock() {
        val stateFlow = state as MutableStateFlow<Any?>
        val unlocked = stateFlow.value as? VaultUnlocked
        val store = secureStore as VaultSecureStore
        // The state switches before the session closes, and the close runs later in the scope, so
        // lock() returns without waiting on it.
        if (unlocked != null) {
            val session = unlocked.session
            // The flag is true only when a wrapped vault key is still stored.
            stateFlow.value = VaultLocked(store.prefs.contains("wrapped-vault-key"))
            (scope as CoroutineScope).launch {
                session.close()
            }
            return
        }
        // While an unlock is in progress the state is left for unlock() to settle.
        if (stateFlow.value !is VaultUnlocking) {
            stateFlow.value = VaultLocked(store.prefs.contains("wrapped-vault-key"))
        }
    }

    fun onImageProxyAvailable(imageProxy: A.o0_2) {
        app.imagezoom.B0_2.a()
        if ((application as F.p_2?) == null) {
            D5.a_2.i("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + imageProxy)
            imageProxy.close()
            return
        }
        val tagBundle = imageProxy.i().a()
        val tagKey = (application as F.p_2).h
        // A missing tag means the request this image was taken for was aborted.
        if ((tagBundle.a.get(tagKey) as Int?) == null) {
            D5.a_2.i("CaptureNode", "Discarding ImageProxy which was acquired for aborted request")
            imageProxy.close()
            return
        }
        app.imagezoom.B0_2.a()
        val outputEdge = mutex as F.c_2
        Objects.requireNonNull(outputEdge)
        val request = application as F.p_2
        outputEdge.a.accept(F.d_2(request, imageProxy))
        val processingRequest = application as F.p_2
        val inputEdge = state as F.a_2?
        val multipleCaptures = inputEdge != null && inputEdge.h.size > 1
        if (multipleCaptures) {
            val current = application as F.p_2?
            if (current != null) {
                val format = imageProxy.c()
                current.b.b(format)
            }
        }
        // With several captures the request is cleared only once current.b.a() reports all of them
        // arrived; a single capture clears it at once.
        if (multipleCaptures) {
            val current = application as F.p_2?
            if (current != null && current.b.a()) {
                application = null
            }
        } else {
            application = null
        }
        val progress = processingRequest.k
        val callback = processingRequest.g
        // Progress is pushed to 100 at most once; -1 and 100 skip the update.
        if (progress != -1 && progress != 100) {
            processingRequest.k = 100
            app.imagezoom.B0_2.a()
            if (!callback.g) {
                val takePictureRequest = callback.a
                takePictureRequest.c.execute(F.u_2(takePictureRequest))
            }
        }
        app.imagezoom.B0_2.a()
        if (callback.g) {
            return
        }
        if (!callback.h) {
            app.imagezoom.B0_2.a()
            if (!callback.g && !callback.h) {
                callback.h = true
            }
        }
        callback.e.b(null)
    }

    fun startProcessing(request: F.p_2) {
        app.imagezoom.B0_2.a()
        // Preconditions: exactly one capture stage and at least one free image slot.
        b4.n_2.e("only one capture stage is supported.", request.i.size == 1)
        b4.n_2.e("Too many acquire images. Close image to be able to process next.", getRemainingCapacity() > 0)
        application = request
        val futureCallback = F0.s_2(9, this, request, false)
        val executor = a4.I0_2.a()
        K.j.a(request.j, futureCallback, executor)
    }

    fun onCaptureFailure(failure: F.e_2) {
        app.imagezoom.B0_2.a()
        val request = application as F.p_2?
        if (request != null) {
            val requestId = failure.a
            if (request.a == requestId) {
                val callback = request.g
                app.imagezoom.B0_2.a()
                if (!callback.g) {
                    val takePictureRequest = callback.a
                    app.imagezoom.B0_2.a()
                    val remainingRetries = takePictureRequest.a
                    val retry: Boolean
                    // Each failure uses one retry; at zero the error is posted through the
                    // request's executor instead.
                    if (remainingRetries > 0) {
                        retry = true
                        takePictureRequest.a = remainingRetries - 1
                    } else {
                        retry = false
                    }
                    val exception = failure.b
                    if (!retry) {
                        app.imagezoom.B0_2.a()
                        takePictureRequest.c.execute(F.u_2(takePictureRequest, exception, 0))
                    }
                    callback.a()
                    callback.e.d(exception)
                    if (retry) {
                        val manager = callback.b
                        app.imagezoom.B0_2.a()
                        D5.a_2.a("TakePictureManagerImpl", "Add a new request for retrying.")
                        // addFirst puts the retried request ahead of any queued ones.
                        manager.s.addFirst(takePictureRequest)
                        manager.c()
                    }
                }
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun setDefaultAttributesToBundle(senderId: String, bundle: Bundle, includeApiKey: Boolean) {
        bundle.putString("scope", "*")
        bundle.putString("sender", senderId)
        bundle.putString("subtype", senderId)
        val firebaseApp = application as n4.f_2
        firebaseApp.a()
        bundle.putString("gmp_app_id", firebaseApp.c.b)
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
        bundle.putString("appid", b4.j.a((extras as D4.e_2 as D4.d_2).c()) as String?)
        bundle.putString("cliv", "fcm-25.1.1")
        val heartBeatInfo = (state as C4.a_2).get() as A4.h_2?
        val userAgentPublisher = (mutex as C4.a_2).get() as K4.b_2?
        if (heartBeatInfo != null && userAgentPublisher != null) {
            val controller = heartBeatInfo as A4.e_2
            val heartBeatCode: Int
            synchronized(controller) {
                val currentTimeMillis = System.currentTimeMillis()
                val heartBeatStorage = controller.a.get() as A4.m_2
                val shouldSend: Boolean
                synchronized(heartBeatStorage) {
                    shouldSend = heartBeatStorage.e(A4.m_2.b, currentTimeMillis)
                }
                if (shouldSend) {
                    synchronized(heartBeatStorage) {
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
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(x_2.i(heartBeatCode)))
                bundle.putString("Firebase-Client", userAgentPublisher.a())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun unlock(key: VaultKey) {
        val app = application as LoveDovesApplication
        (mutex as Mutex).withLock {
            val stateFlow = state as MutableStateFlow<Any?>
            val unlocked = stateFlow.value as? VaultUnlocked
            val previousSession: VaultSession? = unlocked?.session
            // Other collectors see VaultUnlocking until this block ends; lock() leaves that state
            // alone so the outcome here decides the next state.
            stateFlow.value = VaultUnlocking
            if (previousSession != null) {
                previousSession.close()
            }
            val result = runCatching {
                // Only the copy is handed to o5.l_2.o in the finally block, whether opening
                // succeeds or throws; the caller's key stays intact for the session.
                val keyBytes = key.bytes.copyOf()
                val database: VaultDatabase
                try {
                    database = VaultDatabaseFactory.open(app, keyBytes)
                    // Forcing a writable open makes a wrong key or corrupt file fail here, inside
                    // runCatching, instead of on first use.
                    database.h().getWritableDatabase()
                } finally {
                    o5.l_2.o(keyBytes)
                }
                VaultSession(database, VaultFileStore(app), key)
            }
            result.onSuccess { session ->
                stateFlow.value = VaultUnlocked(session)
            }
            // On failure the key is closed here; on success the session keeps it.
            result.onFailure { error ->
                key.close()
                stateFlow.value = VaultError(
                    error.message ?: "Der private Speicher konnte nicht ge\u00f6ffnet werden."
                )
            }
        }
    }
}
