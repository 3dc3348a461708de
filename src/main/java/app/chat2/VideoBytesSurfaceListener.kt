/*
 * Ties a TextureView's surface lifecycle to video playback from bytes. When the surface appears it
 * calls startVideoPlayback with the shared refs and states, and when the surface goes it releases
 * them through releaseTextureSurface. The refs are owned by the caller and shared with both
 * functions, which is how the start and the release reach the same player, surface, file and
 * descriptor.
 */
package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class VideoBytesSurfaceListener(
    val descriptorRef: Ref.ObjectRef<Any?>,
    val video: ByteArray?,
    val fileRef: Ref.ObjectRef<Any?>,
    val surfaceRef: Ref.ObjectRef<Any?>,
    val playerRef: Ref.ObjectRef<Any?>,
    // Passed by callers but not used
    effectScope: DisposableEffectScope,
    val playerState: MutableState<Any?>,
    val durationState: MutableFloatState,
    val aspectState: MutableFloatState,
    val playingState: MutableState<Any?>,
    val positionState: MutableFloatState,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        // width and height are not passed on. A second call while playerRef holds a player starts
        // nothing, because startVideoPlayback returns early.
        startVideoPlayback(
            descriptorRef,
            video,
            fileRef,
            surfaceRef,
            playerRef,
            playerState,
            durationState,
            aspectState,
            playingState,
            positionState,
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
     * into it after releaseTextureSurface returns.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releaseTextureSurface(
            playerRef,
            surfaceRef,
            fileRef,
            descriptorRef,
            playerState,
        )
        return true
    }

    /**
     * This is called for each frame, and nothing needs to happen then.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
