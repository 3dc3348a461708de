/*
 * Links a TextureView's surface lifecycle to video playback. When the surface becomes available,
 * startVideoPlayback receives the Ref holders, the VideoPayload, the state holders and the new
 * SurfaceTexture. When the surface is destroyed, stopVideoPlayback receives the callback refs and
 * isPlaying. Size changes and frame updates do nothing.
 */
package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.pairing.VideoPayload
import kotlin.jvm.internal.Ref

/** Startet die Videowiedergabe, sobald die Surface bereitsteht, und beendet sie, wenn die Surface zerstört wird. */
class VideoSurfaceListener(
    val playbackListener: Ref.ObjectRef<Any?>,
    val mediaPlayerHolder: VideoPayload,
    val onCompletion: Ref.ObjectRef<Any?>,
    val onError: Ref.ObjectRef<Any?>,
    val onPrepared: Ref.ObjectRef<Any?>,
    scope: DisposableEffectScope,
    val isPlaying: MutableState<Boolean>,
    val positionState: MutableState<String?>,
    val progressState: MutableFloatState,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        startVideoPlayback(
            playbackListener, mediaPlayerHolder, onCompletion, onError, onPrepared,
            isPlaying, positionState, progressState, surface,
        )
    }
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        stopVideoPlayback(
            onPrepared, onError, onCompletion, playbackListener, isPlaying,
        )
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true
    }
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
