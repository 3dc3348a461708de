/*
 * Disposal hook that recycles a bitmap when its composition leaves, but only if it was created
 * with the recycle flag set.
 */
package app.chat2;

import android.graphics.Bitmap;
import androidx.compose.runtime.DisposableEffectResult;

public final class BitmapRecycleEffect implements DisposableEffectResult {
    public final Bitmap $bitmap;
    public final boolean $shouldRecycle;

    public BitmapRecycleEffect(boolean b, Bitmap bitmap) {
        this.$shouldRecycle = b;
        this.$bitmap = bitmap;
    }

    @Override
    public final void dispose() {
        if (this.$shouldRecycle) {
            final Bitmap bitmap = this.$bitmap;
            // A null bitmap is skipped, so disposal with no image does nothing.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
