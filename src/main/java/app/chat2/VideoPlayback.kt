package app.chat2

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.pairing.MediaPayload
import kotlin.jvm.internal.Ref

// Declared for EffectFactory's VideoSurfaceEffect and VideoSurfaceListener; the voice and video
// issue brings them.

/** Plays the video into the surface, filling the four refs and the playing, error and position states. */
internal fun startVideoPlayback(
    codecRef: Ref.ObjectRef<Any?>,
    video: MediaPayload,
    extractorRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    playerRef: Ref.ObjectRef<Any?>,
    playingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    positionState: MutableFloatState,
    surfaceTexture: SurfaceTexture,
): Unit = TODO("voice and video")

/** Stops the playback and releases what the refs hold. */
internal fun stopVideoPlayback(
    playerRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    extractorRef: Ref.ObjectRef<Any?>,
    codecRef: Ref.ObjectRef<Any?>,
    playingState: MutableState<Boolean>,
): Unit = TODO("voice and video")

/** Stops the playback when the effect leaves (called like SurfaceCleanupAction). */
internal class PlaybackDisposable(
    textureView: TextureView?,
    disposeScope: DisposableEffectScope,
    playerRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    extractorRef: Ref.ObjectRef<Any?>,
    codecRef: Ref.ObjectRef<Any?>,
    playingState: MutableState<Boolean>,
    kind: Int,
) : DisposableEffectResult {
    override fun dispose(): Unit = TODO("voice and video")
}
