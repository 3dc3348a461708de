package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView
import app.pairing.MediaPayload

/** Startet die Videowiedergabe, sobald die Surface bereitsteht, und beendet sie, wenn die Surface zerstört wird. */
class VideoSurfaceListener(
    val playbackListener: kotlin.jvm.internal.x_2,
    val mediaPlayerHolder: MediaPayload,
    val onCompletion: kotlin.jvm.internal.x_2,
    val onError: kotlin.jvm.internal.x_2,
    val onPrepared: kotlin.jvm.internal.x_2,
    scope: M0.M_2,
    val isPlaying: M0.g0_2,
    val positionState: M0.g0_2,
    val progressState: M0.k0_2,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        // Playback starts only from this callback, so nothing plays until a surface exists. Each
        // new surface starts playback again.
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
        // Returning true lets the TextureView release the SurfaceTexture. Playback is stopped
        // first so nothing renders into a released surface.
        return true
    }
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
