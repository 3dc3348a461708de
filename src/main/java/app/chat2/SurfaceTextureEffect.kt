/*
 * Two DisposableEffect bodies share one class, chosen by which constructor ran. Operation 0
 * packages three AtomicBooleans and four states into a ResourceReleaser for the effect scope.
 * Operation 1 attaches a VideoBytesSurfaceListener to the TextureView held in videoView and starts
 * playback at once if the surface is already available. It then returns a SurfaceCleanupAction.
 * The listener, the direct start and the cleanup share Ref holders for the player, surface, file
 * and descriptor, so whatever either path opened is visible on dispose.
 */
package app.chat2

import android.view.TextureView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class SurfaceTextureEffect : Function1<Any?, Any?> {
    constructor(
        videoView: MutableState<Any?>,
        videoData: ByteArray?,
        visible: MutableState<Any?>,
        onUnavailable: MutableFloatState,
        fillBounds: MutableFloatState,
        fillMaxWidth: MutableState<Any?>,
        fillMaxHeight: MutableFloatState,
    ) {
        // Stores the video bytes and float states in the loosely typed fields. Branch 1 casts them
        // back.
        operation = 1
        this.videoView = videoView
        this.videoData = videoData
        this.visible = visible
        this.onUnavailable = onUnavailable
        this.fillBounds = fillBounds
        this.fillMaxWidth = fillMaxWidth
        // Stored as a MutableState and cast back to MutableFloatState in branch 1.
        this.fillMaxHeight = fillMaxHeight as MutableState<Any?>
    }

    constructor(
        videoData: AtomicBoolean,
        onUnavailable: AtomicBoolean,
        fillBounds: AtomicBoolean,
        videoView: MutableState<Any?>,
        visible: MutableState<Any?>,
        fillMaxWidth: MutableState<Any?>,
        fillMaxHeight: MutableState<Any?>,
    ) {
        // In this form, videoData, onUnavailable and fillBounds hold AtomicBooleans, which branch
        // 0 casts back.
        operation = 0
        this.videoData = videoData
        this.onUnavailable = onUnavailable
        this.fillBounds = fillBounds
        this.videoView = videoView
        this.visible = visible
        this.fillMaxWidth = fillMaxWidth
        this.fillMaxHeight = fillMaxHeight
    }

    override fun invoke(effect: Any?): Any? = when (operation) {
        0 -> {
            val scope = effect as DisposableEffectScope
            val destination = videoData as AtomicBoolean
            ResourceReleaser(
                destination,
                onUnavailable as AtomicBoolean,
                scope,
                fillBounds as AtomicBoolean,
                videoView,
                visible,
                fillMaxWidth,
                fillMaxHeight,
            )
        }
        else -> {
            val scope = effect as DisposableEffectScope
            // This is null while no view exists. In that case no listener is set, nothing starts,
            // and only the cleanup action is returned.
            val videoSurface = videoView.value as TextureView?
            val playerRef = Ref.ObjectRef<Any?>()
            // The holders start empty. Whichever path starts playback fills them, and the cleanup
            // action reads them.
            val surfaceRef = Ref.ObjectRef<Any?>()
            val descriptorRef = Ref.ObjectRef<Any?>()
            val fileRef = Ref.ObjectRef<Any?>()
            val videoData = videoData as ByteArray?
            val unavailableState = onUnavailable as MutableFloatState
            val boundsState = fillBounds as MutableFloatState
            val heightState = fillMaxHeight as MutableFloatState
            val videoSurfaceListener = VideoBytesSurfaceListener(
                descriptorRef,
                videoData,
                fileRef,
                surfaceRef,
                playerRef,
                scope,
                visible,
                unavailableState,
                boundsState,
                fillMaxWidth,
                heightState,
            )
            if (videoSurface != null) {
                videoSurface.surfaceTextureListener = videoSurfaceListener
            }
            // the surface may already exist, in which case the listener is not called for it
            if (videoSurface != null && videoSurface.isAvailable) {
                val surfaceTexture = videoSurface.surfaceTexture
                if (surfaceTexture != null) {
                    // Uses the same holders and states as the listener, so the direct start and a
                    // later surface callback fill the same references.
                    startVideoPlayback(
                        descriptorRef,
                        videoData,
                        fileRef,
                        surfaceRef,
                        playerRef,
                        visible,
                        unavailableState,
                        boundsState,
                        fillMaxWidth,
                        heightState,
                        surfaceTexture,
                    )
                }
            }
            // The cleanup action receives the view and the same holders as both start paths, so it
            // sees whatever they opened.
            SurfaceCleanupAction(1, videoSurface, playerRef, surfaceRef, fileRef, descriptorRef, visible)
        }
    }

    /**
     * Either 0 or 1, fixed by the constructor that ran.
     */
    val operation: Int
    val videoView: MutableState<Any?>
    /**
     * Holds a ByteArray in mode 1 and an AtomicBoolean in mode 0. Serializable is a supertype both
     * share.
     */
    val videoData: Serializable?
    val visible: MutableState<Any?>
    /**
     * Typed as Any because the content differs by mode: an AtomicBoolean in mode 0, a
     * MutableFloatState in mode 1.
     */
    val onUnavailable: Any
    val fillBounds: Any
    val fillMaxWidth: MutableState<Any?>
    val fillMaxHeight: MutableState<Any?>
}
