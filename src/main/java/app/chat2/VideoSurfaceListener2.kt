package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView

class VideoSurfaceListener2(
    val surfaceRefA: kotlin.jvm.internal.x_2,
    val buffer: ByteArray,
    val surfaceRefC: kotlin.jvm.internal.x_2,
    val surfaceRefD: kotlin.jvm.internal.x_2,
    val surfaceRefE: kotlin.jvm.internal.x_2,
    // Passed by callers but not used
    effectScope: M0.M_2,
    val stateF: M0.g0_2,
    val stateG: M0.k0_2,
    val stateH: M0.k0_2,
    val stateI: M0.g0_2,
    val stateJ: M0.k0_2,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        onVideoSurfaceAvailable(
            surfaceRefA,
            buffer,
            surfaceRefC,
            surfaceRefD,
            surfaceRefE,
            stateF,
            stateG,
            stateH,
            stateI,
            stateJ,
            surface,
        )
    }

    /**
     * Size changes are ignored; the references and states set up when the surface became available
     * stay as they are.
     */
    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself, so nothing may render
     * into it after onVideoSurfaceDestroyed returns.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        onVideoSurfaceDestroyed(
            surfaceRefE,
            surfaceRefD,
            surfaceRefC,
            surfaceRefA,
            stateF,
        )
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
