/*
 * Builds tint color lists and composite drawables from theme and resource values.
 * getTintListForDrawableRes maps a drawable id to a color state list, using containsValue for its
 * id arrays. That list is either a fixed one from b4.o_2.a, a three-entry one built from W0_2
 * values, or a four-entry one from createButtonColorStateList around a base color.
 * createRatingBarDrawable stacks two drawables into a three-layer bar whose top layer repeats
 * horizontally. setPorterDuffColorFilter sets a color filter on the drawable after mutate().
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

/* Library internals: AppCompat (AppCompatDrawableManager, ResourceManagerInternal hooks), merged into VaultManager. Nothing in the app calls them;
   they stay here unchanged and out of the build. */
class AppCompatDrawableManagerCopy {

    companion object {

        @JvmStatic
        fun containsValue(values: IntArray, value: Int): Boolean {
            // A linear scan: an empty array returns false, and duplicates make no difference
            // because the first hit returns.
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
            // highlightColor is combined with baseColor through c2.a_2.b for entries 1 and 2,
            // which end up equal because both come from the same call on the same arguments.
            val highlightColor = W0_2.c(context, 2130968663)
            colors[0] = W0_2.b(context, 2130968661)
            // states[i] pairs with colors[i]; entry 3 pairs W0_2.f with baseColor and, being last,
            // is reached only when none of the first three sets matches.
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
            // size is in pixels and serves as both the width and the height of every layer bitmap.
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
                // setBounds makes the drawable fill the whole size-by-size square when drawn;
                // ARGB_8888 keeps the transparent areas of the drawable.
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                starDrawable.setBounds(0, 0, size, size)
                starDrawable.draw(canvas)
                // background and progress draw the same bitmap through two drawables, so the tile
                // mode set below applies only to progress.
                background = BitmapDrawable(bitmap)
                progress = BitmapDrawable(bitmap)
            }
            // Repeating horizontally lets one star bitmap fill the bar as a row of stars.
            progress.setTileModeX(Shader.TileMode.REPEAT)
            val secondaryProgress: BitmapDrawable
            // The secondary layer is built the same way but gets no repeating tile mode.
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
            // Layers draw in array order: background at the bottom, secondary progress above it,
            // and progress on top.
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
            // The new filter replaces any color filter the drawable had before.
            mutated.setColorFilter(filter)
        }
    }

    /**
     * Returns null when the id matches none of the known resources or arrays.
     */
    fun getTintListForDrawableRes(context: Context, resId: Int): ColorStateList? {
        // Each branch returns at once, so an id is matched only by the first branch that names it,
        // in this order.
        if (resId == 2131230832) {
            return b4.o_2.a(context, 2131099669)
        }
        if (resId == 2131230878) {
            return b4.o_2.a(context, 2131099672)
        }
        if (resId == 2131230877) {
            // Three entries, matched in order: W0_2.b, then W0_2.e, then W0_2.f last.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = W0_2.d(context, 2130968669)
            // A stateful list supplies entries 0 and 2 itself, its color for W0_2.b's state and
            // its default color. A null or stateless result takes the else branch, where entry 0
            // comes from W0_2.b and entry 2 from W0_2.c on the same argument. Entry 1 is the same
            // in both branches.
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = W0_2.b
                // getColorForState returns 0 when the list has no color for states[0].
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
        // These three ids share createButtonColorStateList and differ only in the base color: one
        // W0_2.c value, 0, or another W0_2.c value.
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
            // This id gets its own list only when none of the three arrays holds it.
            if (resId == 2131230870) {
                return b4.o_2.a(context, 2131099670)
            }
            return null
        }
        // Reached only for the two shared ids, which skip every array check.
        return b4.o_2.a(context, 2131099671)
    }
}
