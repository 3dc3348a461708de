/*
 * Wraps one target object behind many interfaces, with an integer kind recording which constructor
 * built it. Each secondary constructor builds or accepts a target and fixes the kind. Every
 * interface method then casts target to the one type it expects, so calling a method meant for
 * another kind fails with a ClassCastException. Only d, w and get branch on kind. The other
 * methods are thin adapters: menu callbacks, a compare-and-set state update, system bar
 * appearance, content info building, and handling of surface requests from a preview view.
 */
package app.preview

import A.M0_2
import A.x0_2

import D2.v_2

import G.F_2

import O5.L_2

import app.imagezoom.B0_2
import app.imagezoom.X7

import android.content.ClipData
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Rational
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.widget.Magnifier

import androidx.work.impl.WorkDatabase

import e0.w_2
import e0.z_2

import f3.I_2

import h0.k_2

import app.tasks.m_2

import j2.e0_2
import j2.t_2

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import l.E_2
import l.n_2
import l.x_2

import m.i_2
import m.l_2
import m.z0_2

import o0.B_2
import o0.C_2
import o0.W_2
import o0.q_2
import o0.r_2

import r0.Q0_2

import r2.X_2
import r2.Z_2
import r2.g0_2
import r2.h0_2

import app.vault.f0_2

class DelegatingHolder(@JvmField var target: Any?, @JvmField val kind: Int) : K.c_2, r_2, j2.c_2, x_2, x0_2, h4.d_2, h4.e_2, l_2, h4.b_2, z0_2, s0.b_2 {

    private companion object {
        // Kinds without a listed target leave it null.
        fun createTarget(which: Int): Any? = when (which) {
            26 -> Any()
            2 -> f1.a_2()
            3 -> Handler.createAsync(Looper.getMainLooper())
            5 -> a0.d_2(10)
            6 -> CountDownLatch(1)
            22 -> L_2.b(h0_2.b)
            else -> null
        }

        fun createSession(delegate: CameraCaptureSession): Any = s2.a_2(0).apply { s = delegate }

        fun createView(delegate: View): Any = t_2(delegate).apply { b = delegate }

        /**
         * Picks e0_2 on SDK 35 and newer and w_2 below that; the two bar setters further down cast
         * target to w_2.
         */
        fun createWindowHolder(window: Window): Any =
            if (Build.VERSION.SDK_INT >= 35) e0_2(window) else w_2(window)

        /**
         * Creates one C_2 per index from 0 up to points.b(), each with the same centre; get with
         * kind 17 indexes into this array.
         */
        fun createPoints(centerX: Float, centerY: Float, points: q_2) =
            Array(points.b()) { i -> C_2(centerX, centerY, points.a(i)) }
    }

    constructor(kind: Int) : this(createTarget(kind), kind)
    constructor(task: h4.h_2) : this(task, 7)
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 19)
    constructor(delegate: View) : this(createView(delegate), 9)
    constructor(delegate: CameraCaptureSession) : this(createSession(delegate), 27)
    constructor(window: Window, view: View) : this(createWindowHolder(window), 10)
    constructor(clipData: ClipData, type: Int) : this(C1.a_2.f(clipData, type), 8)
    constructor(centerX: Float, centerY: Float, points: q_2) : this(createPoints(centerX, centerY, points), 17)

    /**
     * When the menu is an E_2, calls c(false) on the object reached through its z field, then
     * forwards the close to the X listener if one is set.
     */
    override fun e(menu: l.l_2?, allMenusAreClosing: Boolean) {
        if (menu is E_2) {
            menu.z.k().c(false)
        }
        (target as i_2).X?.e(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the manager's own V menu without asking X; any other menu must be an E_2
     * or the cast throws, and a missing X also gives false.
     */
    override fun h(query: l.l_2?): Boolean {
        val manager = target as i_2
        if (query === manager.V) {
            return false
        }
        query as E_2
        return manager.X?.h(query) ?: false
    }

    /**
     * Removes only callbacks posted with this menu as token, which is what m schedules for it.
     */
    override fun f(menu: l.l_2?, item: n_2?) {
        (target as l.f_2).Y.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears every pending callback, finds the menu's position in a0, and schedules X7 for the
     * entry after it 200 ms later, with the menu as token. With menus [A, B, C], menu B gives next
     * C, menu C gives next null, and a menu not in the list posts nothing.
     */
    override fun m(menu: l.l_2?, item: n_2?) {
        val popup = target as l.f_2
        val handler: Handler = popup.Y
        handler.removeCallbacksAndMessages(null)
        val infos = popup.a0
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as l.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Step past the match so next names the following entry.
        index++
        val next = if (index < infos.size) infos[index] as l.e_2 else null
        val runnable = X7(this, next, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.Y.postAtTime(runnable, menu, uptime)
    }

    fun currentState(): g0_2 = (target as O5.W_2).getValue() as g0_2

    fun complete() {
        ((target as a0.d_2).U as m_2).k(null)
    }

    // Replaces the current state unless it already holds a later one.
    fun updateState(newState: g0_2) {
        // Retries until the compare-and-set g succeeds against the value just read, so a
        // concurrent write forces a fresh decision. If the current state is Z_2 or h0_2.b, the new
        // state is accepted. If it is r2.c_2, whichever has the larger a is kept, and a tie keeps
        // the current one (a=3 against a=3 stays). An X_2 is never replaced, and any other type
        // throws v_2.
        do {
            val flow = target as O5.W_2
            val old = flow.getValue()
            val current = old as g0_2
            val next = if (current is Z_2 || current == h0_2.b) {
                newState
            } else if (current is r2.c_2) {
                if (newState.a <= current.a) current else newState
            } else if (current is X_2) {
                current
            } else {
                throw v_2()
            }
        } while (!flow.g(old, next))
    }

    // Width in the high 32 bits, height in the low 32 bits.
    fun magnifierSize(): Long {
        val magnifier = target as Magnifier
        // The mask keeps sign extension out of the upper half; width 100 and height 50 give (100
        // shl 32) or 50.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    /**
     * When the window is known, sets or clears one bit in the decor view's legacy visibility
     * flags. It also sets or clears the matching bit through the insets controller, where
     * setSystemBarsAppearance takes the value first and the mask second.
     */
    fun setLightNavigationBars(light: Boolean) {
        val compat = target as w_2
        val controller = compat.U as WindowInsetsController
        val window = compat.V as Window?
        if (light) {
            if (window != null) {
                val decorView = window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x10
            }
            controller.setSystemBarsAppearance(16, 16)
            return
        }
        if (window != null) {
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility and 0x10.inv()
        }
        controller.setSystemBarsAppearance(0, 16)
    }

    /**
     * Follows the same pattern as setLightNavigationBars with a different pair of bits.
     */
    fun setLightStatusBars(light: Boolean) {
        val compat = target as w_2
        val controller = compat.U as WindowInsetsController
        val window = compat.V as Window?
        if (light) {
            if (window != null) {
                val decorView = window.decorView
                decorView.systemUiVisibility = decorView.systemUiVisibility or 0x2000
            }
            controller.setSystemBarsAppearance(8, 8)
            return
        }
        if (window != null) {
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility and 0x2000.inv()
        }
        controller.setSystemBarsAppearance(0, 8)
    }

    /**
     * b and i both release the latch, so a waiter wakes on success and on failure alike.
     */
    override fun b() = (target as CountDownLatch).countDown()

    override fun i(e: Exception?) = (target as CountDownLatch).countDown()

    /**
     * Only kind 6 acts here, by releasing its latch; every other kind ignores the value.
     */
    override fun d(value: Any?) {
        when (kind) {
            1 -> Unit
            6 -> (target as CountDownLatch).countDown()
            else -> Unit
        }
    }

    /**
     * Kind 1 reports to the z_2 listener with code 1 for a codec error and 0 for anything else,
     * and in that second case value must be non-null. Every other kind treats target as f0_2.
     */
    override fun w(value: Throwable?) {
        when (kind) {
            1 -> {
                val delegate = target as a0.d_2
                if (value is MediaCodec.CodecException) {
                    (delegate.U as z_2).b(1, value.message, value)
                } else {
                    (delegate.U as z_2).b(0, value!!.message, value)
                }
            }
            else -> {
                val delegate = target as f0_2
                // Under the lock in a, calls q on d. It then calls e only when the state index is
                // 4, 5 or 6 and the failure is not a cancellation, so a cancelled open only runs
                // q.
                synchronized(delegate.a) {
                    delegate.d.q()
                    val state = t.x_2.i(delegate.j_2)
                    if ((state == 4 || state == 5 || state == 6) && value !is CancellationException) {
                        D5.a_2.j("CaptureSession", "Opening session with fail " + t.x_2.k(delegate.j_2), value)
                        delegate.e()
                    }
                }
            }
        }
    }

    /**
     * Kind 17 holds the array from createPoints and returns its i-th point; any other kind returns
     * the whole target whatever i is.
     */
    override fun get(i: Int): B_2 {
        return when (kind) {
            17 -> (target as Array<*>)[i] as B_2
            else -> target as B_2
        }
    }

    /**
     * This method and the two after it forward to C1.a_2 helpers and need a target that is a
     * ContentInfo.Builder.
     */
    override fun setExtras(bundle: Bundle?) {
        C1.a_2.A(target as ContentInfo.Builder, bundle)
    }

    override fun j(contentUri: Uri?) {
        C1.a_2.z(target as ContentInfo.Builder, contentUri)
    }

    override fun l(flags: Int) {
        C1.a_2.y(target as ContentInfo.Builder, flags)
    }

    /**
     * Wraps the built ContentInfo in a0.d_2 and then in j2.f_2.
     */
    override fun build(): j2.f_2 =
        j2.f_2(a0.d_2(((target as ContentInfo.Builder).build())))

    /**
     * The first value is signum(velocityY) times the absolute velocityX; velocityX -4 and
     * velocityY 2 give 4.
     */
    override fun g(scope: Q0_2, velocityX: Float, velocityY: Float, block: s0.d_2, continuation: s0.g_2): Any? =
        s0.l_2.c(scope, Math.signum(velocityY) * Math.abs(velocityX), velocityX, o0.d_2.b(0.0f, velocityY, 28), (target as W_2), block, continuation)

    override fun a(request: M0_2) {
        // When B0_2.b() is false, the request is posted to the view's main executor through Q.e_2
        // and handled later; otherwise it is handled in place.
        if (B0_2.b()) {
            D5.a_2.a("PreviewView", "Surface requested by Preview.")
            val surface: F_2 = request.e
            val previewView = target as k_2
            previewView.e0 = surface.o()
            // Stores the aspect ratio of the surface's v() rectangle and then the rectangle itself
            // under the transform's lock; a 1920x1080 rect gives Rational(1920, 1080).
            val transform = previewView.d0
            val rect: Rect = surface.o().v()
            transform.a = Rational(rect.width(), rect.height())
            synchronized(transform) {
                transform.c = rect
            }
            request.c(previewView.context.mainExecutor, B3.f_2(this, surface, request, 9))
            val implementation: I_2 = previewView.U
            val mode = previewView.s
            // Keeps the current implementation only when it is already an h0.t_2 and k_2.b is
            // false. Otherwise k_2.b true builds an h0.w_2 with i cleared and a new
            // AtomicReference, and false builds an h0.t_2.
            if (implementation !is h0.t_2 || k_2.b(request, mode)) {
                val replacement: I_2
                if (k_2.b(request, previewView.s)) {
                    val textureImplementation = h0.w_2(previewView, previewView.W)
                    replacement = textureImplementation
                    textureImplementation.i = false
                    textureImplementation.k = AtomicReference()
                } else {
                    replacement = h0.t_2(previewView, previewView.W)
                }
                previewView.U = replacement
            }
            // The observer is stored in c0 and attached to the surface's d() before U.g receives
            // the request.
            val stateObserver = h0.d_2(surface.o(), previewView.b0, previewView.U)
            previewView.c0.set(stateObserver)
            surface.d().b(previewView.context.mainExecutor, stateObserver)
            previewView.U.g(request, B3.f_2(this, stateObserver, surface, 10))
            // Adds V only once, since indexOfChild returns -1 while it is not yet a child.
            if (previewView.indexOfChild(previewView.V) == -1) {
                previewView.addView(previewView.V)
            }
        } else {
            (target as k_2).context.mainExecutor.execute(Q.e_2(29, this, request))
        }
    }
}
