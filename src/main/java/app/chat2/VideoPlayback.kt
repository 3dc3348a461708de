/*
 * Two functions manage one playback from bytes through shared refs. startVideoPlayback creates an
 * in-memory file, a descriptor, a Surface and a MediaPlayer, stores them in the refs and prepares
 * the player asynchronously. releaseTextureSurface releases whatever the refs hold and nulls them.
 * A non-null playerRef is the sign that a playback is held.
 */
package app.chat2

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.ParcelFileDescriptor
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.pairing.VideoPayload
import kotlin.jvm.internal.Ref

// The first three serve EffectFactory's VideoSurfaceEffect and its VideoSurfaceListener, which
// nothing creates; videos play from their bytes through SurfaceTextureEffect and the functions after them.

/** Plays the video into the surface, filling the four refs and the playing, error and position states. */
internal fun startVideoPlayback(
    codecRef: Ref.ObjectRef<Any?>,
    video: VideoPayload,
    extractorRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    playerRef: Ref.ObjectRef<Any?>,
    playingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    positionState: MutableFloatState,
    surfaceTexture: SurfaceTexture,
): Unit = TODO("playing a VideoPayload into a surface (videos play from their bytes)")

/** Stops the playback and releases what the refs hold. */
internal fun stopVideoPlayback(
    playerRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    extractorRef: Ref.ObjectRef<Any?>,
    codecRef: Ref.ObjectRef<Any?>,
    playingState: MutableState<Boolean>,
): Unit = TODO("stopping a VideoPayload's playback (videos play from their bytes)")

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
    override fun dispose(): Unit = TODO("stopping a VideoPayload's playback (videos play from their bytes)")
}

/**
 * Plays [video] into [surfaceTexture] (SurfaceTextureEffect's and VideoBytesSurfaceListener's form):
 * the bytes go to an in-memory file ([fileRef], its descriptor [descriptorRef]), the player
 * ([playerRef]) draws into [surfaceRef]; once prepared, VideoPreparedListener gives the
 * [durationState], [aspectState] and the player in [playerState]; at the end MediaCompletionListener
 * kind 1 clears [playingState] and [positionState]. A surface that already plays is left alone.
 */
internal fun startVideoPlayback(
    descriptorRef: Ref.ObjectRef<Any?>,
    video: ByteArray?,
    fileRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    playerRef: Ref.ObjectRef<Any?>,
    playerState: MutableState<Any?>,
    durationState: MutableFloatState,
    aspectState: MutableFloatState,
    playingState: MutableState<Any?>,
    positionState: MutableFloatState,
    surfaceTexture: SurfaceTexture,
) {
    // A null video or an already held player returns without touching anything.
    if (video == null || playerRef.element != null) return
    // If the in-memory file can't be made, nothing is stored and no player is created.
    val file = runCatching { createMemfd(video) }.getOrNull() ?: return
    // If the descriptor can't be opened, the file is closed here, because no ref holds it yet.
    val descriptor = runCatching { file.openDescriptor() }.getOrElse {
        file.close()
        return
    }
    val player = MediaPlayer()
    // All four refs are filled before the setup below, so releaseTextureSurface can undo a setup
    // that fails partway.
    fileRef.element = file
    descriptorRef.element = descriptor
    surfaceRef.element = Surface(surfaceTexture)
    playerRef.element = player
    try {
        player.setSurface(surfaceRef.element as Surface)
        // Offset 0 and the array's length cover the whole file. For example, a 250000-byte video
        // reads bytes 0 to 249999.
        player.setDataSource(descriptor.fileDescriptor, 0, video.size.toLong())
        @Suppress("UNCHECKED_CAST")
        player.setOnPreparedListener(VideoPreparedListener(durationState, aspectState, playerState as MutableState<MediaPlayer>))
        player.setOnCompletionListener(MediaCompletionListener(1, playingState, positionState))
        // prepareAsync returns at once. The duration, the aspect and the player state arrive later
        // through VideoPreparedListener.
        player.prepareAsync()
    } catch (e: Throwable) {
        // Any failure releases everything and nulls the refs, so a later available surface can
        // start afresh.
        releaseTextureSurface(playerRef, surfaceRef, fileRef, descriptorRef, playerState)
    }
}

/** Releases what [startVideoPlayback] holds, player first, and clears [playerState]. */
internal fun releaseTextureSurface(
    playerRef: Ref.ObjectRef<Any?>,
    surfaceRef: Ref.ObjectRef<Any?>,
    fileRef: Ref.ObjectRef<Any?>,
    descriptorRef: Ref.ObjectRef<Any?>,
    playerState: MutableState<Any?>,
) {
    // playerState is cleared before the player is released, so it never holds a released player.
    playerState.value = null
    (playerRef.element as MediaPlayer?)?.release()
    (surfaceRef.element as Surface?)?.release()
    // The closes are wrapped so that a failing close doesn't stop the rest. The descriptor is
    // closed before its file.
    runCatching { (descriptorRef.element as ParcelFileDescriptor?)?.close() }
    runCatching { (fileRef.element as MemfdFile?)?.close() }
    // Nulling the refs opens the guard in startVideoPlayback again for the next surface.
    playerRef.element = null
    surfaceRef.element = null
    fileRef.element = null
    descriptorRef.element = null
}
