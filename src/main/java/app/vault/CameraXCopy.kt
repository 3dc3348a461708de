/*
 * Builds a repeating session config around an offscreen SurfaceTexture, releases the surfaces of
 * sessions listed ahead of a given one, and carries one capture request at a time from start to
 * image delivery or failure. State lives in shared fields whose type depends on the method.
 * application holds the deferrable surface in createSessionConfig but the in-flight request in
 * startProcessing, onImageProxyAvailable and onCaptureFailure. secureStore is the image reader in
 * getRemainingCapacity and the lock for the session sets in getRequestList and getAllRequests.
 * startProcessing has to run first for a capture, since images and failures are matched against
 * the request it stores, and anything that does not match is dropped or ignored.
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

/* Library internals: CameraX (MeteringRepeatingSession, CaptureSessionRepository, CaptureNode), merged into VaultManager. Nothing in the app calls them;
   they stay here unchanged and out of the build. */
class CameraXCopy {

    /**
     * The resolution in mutex sizes the texture. The Surface built on it is stored in application
     * as a deferrable surface and added to the builder, and a new J0_2 error listener replaces the
     * one in extras before builder.c() returns the config.
     */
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
        // The Surface and SurfaceTexture are passed to e0.w_2 here together with
        // deferrableSurface.e, the only place after construction that the texture is handed on.
        K.j.a(K.j.f(deferrableSurface.e), e0.w_2(20, surface, texture, false), a4.I0_2.a())
        // The surface is read back from application, so it has to still be the A.I0_2 stored two
        // lines above.
        builder.b(application as A.I0_2, A.H_2.d, -1)
        // The previous listener's b() is called before replacing it, so only one error listener is
        // ever attached.
        val previousListener = extras as J0_2?
        if (previousListener != null) {
            previousListener.b()
        }
        // The listener is built from A.d0_2 with this and 4. The same object goes into extras and
        // builder.f, so the next call can reach it through extras.
        val errorListener = J0_2(A.d0_2(this, 4))
        extras = errorListener
        builder.f = errorListener
        return builder.c()
    }

    /**
     * Releases held surfaces and calls t.d() on each session placed before the given one in
     * getAllRequests. For the list [s1, s2, s3] and session s2, only s1 is processed; the given
     * session and those after it are left alone.
     */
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
            // t.d() runs for every visited session, even one whose held list was already null, so
            // a second pass repeats this call but not the release.
            current.t.d()
        }
    }

    /**
     * Free slots are W.j() minus U, both read under the reader's lock s so they come from one
     * moment. With W.j() at 4 and U at 3 the result is 1, which lets one more request through
     * startProcessing.
     */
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
        // The copy is taken under the secureStore monitor, so callers can iterate it while scope
        // changes; a null secureStore throws NullPointerException at the !!.
        synchronized(secureStore!!) {
            return ArrayList<Any?>(scope as LinkedHashSet<*>)
        }
    }

    /* ── open sessions followed by the closing ones ── */
    fun getAllRequests(): ArrayList<Any?> {
        // Open sessions come first, then closing ones, each in insertion order since both sets are
        // LinkedHashSets; a session held in both sets appears twice.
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
     * Forwards each image with its request to the consumer held in mutex. It then clears the
     * in-flight request when its captures are complete and moves the request's progress and
     * callback on.
     */
    fun onImageProxyAvailable(imageProxy: A.o0_2) {
        app.imagezoom.B0_2.a()
        if ((application as F.p_2?) == null) {
            D5.a_2.i("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + imageProxy)
            imageProxy.close()
            return
        }
        val tagBundle = imageProxy.i().a()
        // Only the presence of the request's key h in the image's tag bundle is checked; the Int
        // stored under it is not compared.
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
        // The request and the image travel to the consumer as one F.d_2 value.
        outputEdge.a.accept(F.d_2(request, imageProxy))
        // processingRequest keeps the request after application is cleared below, so the progress
        // and callback steps still reach it.
        val processingRequest = application as F.p_2
        val inputEdge = state as F.a_2?
        val multipleCaptures = inputEdge != null && inputEdge.h.size > 1
        if (multipleCaptures) {
            val current = application as F.p_2?
            if (current != null) {
                val format = imageProxy.c()
                // Each arriving image's format is recorded on the request's b before completion is
                // checked.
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
        // For example, a progress of 50 is set to 100 and, when the callback's g is false, F.u_2
        // runs on the request's executor c; a later image then finds 100 and skips this step.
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
        // h is only set while g is false and is never cleared here, so repeated images leave it
        // true.
        if (!callback.h) {
            app.imagezoom.B0_2.a()
            if (!callback.g && !callback.h) {
                callback.h = true
            }
        }
        // This runs once for every image whose callback's g is false, including repeats for the
        // same request.
        callback.e.b(null)
    }

    /**
     * Stores the request in application, then attaches F0.s_2, built with this and the request, to
     * request.j through K.j.a on the executor from a4.I0_2.a(). From this point
     * onImageProxyAvailable and onCaptureFailure match incoming images and failures against this
     * request.
     */
    fun startProcessing(request: F.p_2) {
        app.imagezoom.B0_2.a()
        // Preconditions: exactly one capture stage and at least one free image slot.
        b4.n_2.e("only one capture stage is supported.", request.i.size == 1)
        // getRemainingCapacity itself fails when secureStore is null, so the image reader must
        // exist before any request starts.
        b4.n_2.e("Too many acquire images. Close image to be able to process next.", getRemainingCapacity() > 0)
        application = request
        val futureCallback = F0.s_2(9, this, request, false)
        val executor = a4.I0_2.a()
        K.j.a(request.j, futureCallback, executor)
    }

    /**
     * Handles a failure only when a request is in flight and the failure's id a equals that
     * request's a; any other failure is ignored without using a retry.
     */
    fun onCaptureFailure(failure: F.e_2) {
        app.imagezoom.B0_2.a()
        val request = application as F.p_2?
        if (request != null) {
            val requestId = failure.a
            if (request.a == requestId) {
                val callback = request.g
                app.imagezoom.B0_2.a()
                // When the callback's g is set nothing below runs, so the retry count stays as it
                // was.
                if (!callback.g) {
                    val takePictureRequest = callback.a
                    app.imagezoom.B0_2.a()
                    // For example, with a at 2 the first failure retries and leaves 1, the second
                    // leaves 0, and the third posts F.u_2 with the exception.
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
                    // callback.a() and callback.e.d(exception) run on both paths, after any error
                    // is posted and before a retry is queued.
                    callback.a()
                    callback.e.d(exception)
                    if (retry) {
                        val manager = callback.b
                        app.imagezoom.B0_2.a()
                        D5.a_2.a("TakePictureManagerImpl", "Add a new request for retrying.")
                        // addFirst puts the retried request ahead of any queued ones.
                        manager.s.addFirst(takePictureRequest)
                        // manager.c() is called only after the request is back at the head of the
                        // queue s.
                        manager.c()
                    }
                }
            }
        }
    }
}
