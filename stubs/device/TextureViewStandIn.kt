/*
 * Stand-in for the device's display compositor behind TextureView, which Robolectric lacks (its
 * TextureView never gets a SurfaceTexture, as no hardware layer is ever drawn): a shadow (named in
 * the @Config of the test that plays a video) under which a TextureView's SurfaceTexture is there from the start, one
 * for each view, for a player to draw into.
 */
package stubs.device

import android.graphics.SurfaceTexture
import android.view.TextureView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView

@Implements(TextureView::class)
class TextureViewStandIn : ShadowView() {
    private val texture by lazy { SurfaceTexture(0) }

    /**
     * True even before the view is attached, unlike Android, where it stays false until the
     * SurfaceTexture exists.
     */
    @Implementation
    fun isAvailable(): Boolean = true

    @Implementation
    fun getSurfaceTexture(): SurfaceTexture = texture
}
