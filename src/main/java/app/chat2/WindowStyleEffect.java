/*
 * Disposal hook that restores the window's status and navigation bar colours, navigation bar
 * contrast and light-bar appearance to the values captured at construction. dispose writes the
 * three window values first, then the two appearance flags through the insets controller.
 */
package app.chat2;

import android.view.Window;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowStyleEffect implements DisposableEffectResult {
    public final Boolean navigationBarContrast;
    public final int navigationBarColor;
    public final WindowInsetsControllerCompat holder;
    public final boolean lightNavigationBars;
    public final boolean lightStatusBars;
    public final int statusBarColor;

    public WindowStyleEffect(Window w, int statusBarColor, int navigationBarColor, Boolean navigationBarContrast, WindowInsetsControllerCompat holder, boolean lightStatusBars, boolean lightNavigationBars) {
        this.window = w;
        this.statusBarColor = statusBarColor;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarContrast = navigationBarContrast;
        this.holder = holder;
        this.lightStatusBars = lightStatusBars;
        this.lightNavigationBars = lightNavigationBars;
    }

    public final Window window;

    @Override
    public final void dispose() {
        this.window.setStatusBarColor(this.statusBarColor);
        this.window.setNavigationBarColor(this.navigationBarColor);
        // The captured Boolean is unboxed here, so it must be non-null.
        this.window.setNavigationBarContrastEnforced(this.navigationBarContrast.booleanValue());
        this.holder.setAppearanceLightStatusBars(this.lightStatusBars);
        this.holder.setAppearanceLightNavigationBars(this.lightNavigationBars);
    }
}
