package app.chat2

import android.view.TextureView
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor picks the behaviour. Operation 0 builds a ResourceReleaser from three
 * AtomicBoolean flags. Operation 1 starts video playback on the stored TextureView.
 */
class SurfaceTextureEffect : B5.c_2 {
    constructor(
        videoView: M0.g0_2,
        videoData: ByteArray?,
        visible: M0.g0_2,
        onUnavailable: M0.k0_2,
        fillBounds: M0.k0_2,
        fillMaxWidth: M0.g0_2,
        fillMaxHeight: M0.k0_2,
    ) {
        operation = 1
        this.videoView = videoView
        this.videoData = videoData
        this.visible = visible
        this.onUnavailable = onUnavailable
        this.fillBounds = fillBounds
        this.fillMaxWidth = fillMaxWidth
        this.fillMaxHeight = fillMaxHeight
    }

    /**
     * videoData, onUnavailable and fillBounds are typed loosely, so here they hold flags and in
     * the other constructor data and states.
     */
    constructor(
        videoData: AtomicBoolean,
        onUnavailable: AtomicBoolean,
        fillBounds: AtomicBoolean,
        videoView: M0.g0_2,
        visible: M0.g0_2,
        fillMaxWidth: M0.g0_2,
        fillMaxHeight: M0.g0_2,
    ) {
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
            val scope = effect as M0.M_2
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
            val scope = effect as M0.M_2
            val videoSurface = videoView.value as TextureView?
            val mediaPlayer = kotlin.jvm.internal.x_2()
            val audioPlayer = kotlin.jvm.internal.x_2()
            val videoPlayer = kotlin.jvm.internal.x_2()
            val player = kotlin.jvm.internal.x_2()
            val videoData = videoData as ByteArray?
            val unavailableState = onUnavailable as M0.k0_2
            val boundsState = fillBounds as M0.k0_2
            val heightState = fillMaxHeight as M0.k0_2
            val videoSurfaceListener = VideoSurfaceListener2(
                videoPlayer,
                videoData,
                player,
                audioPlayer,
                mediaPlayer,
                scope,
                visible,
                unavailableState,
                boundsState,
                fillMaxWidth,
                heightState,
            )
            // The listener is attached before the availability check, so later surface events are
            // handled too.
            if (videoSurface != null) {
                videoSurface.surfaceTextureListener = videoSurfaceListener
            }
            // the surface may already exist, in which case the listener is not called for it
            if (videoSurface != null && videoSurface.isAvailable) {
                val surfaceTexture = videoSurface.surfaceTexture
                if (surfaceTexture != null) {
                    startVideoPlayback(
                        videoPlayer,
                        videoData,
                        player,
                        audioPlayer,
                        mediaPlayer,
                        visible,
                        unavailableState,
                        boundsState,
                        fillMaxWidth,
                        heightState,
                        surfaceTexture,
                    )
                }
            }
            // A cleanup action is returned even when there is no surface.
            SurfaceCleanupAction(videoSurface, scope, mediaPlayer, audioPlayer, player, videoPlayer, visible, 1)
        }
    }

    val operation: Int
    val videoView: M0.g0_2
    val videoData: Serializable?
    val visible: M0.g0_2
    val onUnavailable: Any
    val fillBounds: Any
    val fillMaxWidth: M0.g0_2
    val fillMaxHeight: M0.g0_2
}
