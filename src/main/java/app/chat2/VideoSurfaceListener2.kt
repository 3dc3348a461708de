package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class VideoSurfaceListener2(
    val surfaceRefA: Ref.ObjectRef<Any?>,
    val buffer: ByteArray?,
    val surfaceRefC: Ref.ObjectRef<Any?>,
    val surfaceRefD: Ref.ObjectRef<Any?>,
    val surfaceRefE: Ref.ObjectRef<Any?>,
    // Passed by callers but not used
    effectScope: DisposableEffectScope,
    val stateF: MutableState<Any?>,
    val stateG: MutableFloatState,
    val stateH: MutableFloatState,
    val stateI: MutableState<Any?>,
    val stateJ: MutableFloatState,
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
