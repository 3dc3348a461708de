/*
 * Disposable-effect body for a ComponentActivity, chosen by kind. Kind 0 allows full-sensor
 * rotation and restores the previously requested orientation on dispose. Any other kind switches
 * the window to edge-to-edge with dark system bars, a black navigation bar and no contrast scrim.
 * Before that, it records the current bar colors, contrast flag and light-appearance flags and
 * hands them to the returned WindowStyleEffect. With no activity or window it returns
 * NoOpCallback(0).
 */
package app.chat2

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class OrientationLockEffect(
    val activity: ComponentActivity?,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return when (this.kind) {
            0 -> {
                // Lets the screen rotate freely while the effect is active; the old value is restored on dispose.
                val originalOrientation = activity?.requestedOrientation
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                effectScope.onDispose { if (originalOrientation != null) activity.requestedOrientation = originalOrientation }
            }
            else -> {
                val window = activity?.window
                if (activity != null && window != null) {
                    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                    // Read before enableEdgeToEdge and the setters below change them, so the
                    // values passed on are the window's prior settings.
                    val originalColor = window.statusBarColor
                    val originalNavColor = window.navigationBarColor
                    val originalAppearanceLight = insetsController.isAppearanceLightStatusBars
                    val originalNavAppearanceLight = insetsController.isAppearanceLightNavigationBars
                    val originalContrast = window.isNavigationBarContrastEnforced
                    val statusBarColor = Color.Transparent.toArgb()
                    val navBarColor = Color.Black.toArgb()
                    activity.enableEdgeToEdge(SystemBarStyle.dark(statusBarColor), SystemBarStyle.dark(navBarColor))
                    // Set directly after enableEdgeToEdge so the final navigation bar color is
                    // black regardless of what that call applied.
                    window.navigationBarColor = Color.Black.toArgb()
                    window.isNavigationBarContrastEnforced = false
                    // False selects light icons, matching the dark bars set above.
                    insetsController.isAppearanceLightStatusBars = false
                    insetsController.isAppearanceLightNavigationBars = false
                    WindowStyleEffect(
                        window,
                        originalColor,
                        originalNavColor,
                        originalContrast,
                        insetsController,
                        originalAppearanceLight,
                        originalNavAppearanceLight,
                    )
                } else {
                    NoOpCallback(0)
                }
            }
        }
    }
}
