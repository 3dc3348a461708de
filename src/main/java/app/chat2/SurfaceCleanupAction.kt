/*
 * Acts as the result of a Compose disposable effect around a TextureView. It holds Ref boxes that
 * are shared with the effect, so on dispose it releases whatever player, surface, file and
 * descriptor are stored in them at that moment.
 */
package app.chat2

import android.view.TextureView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Releases surface state when the effect leaves composition through releaseTextureSurface, for
 * every kind. Both paths first detach the view's listener.
 */
class SurfaceCleanupAction(
    private val kind: Int,
    private val textureView: TextureView?,
    private val playerRef: Ref.ObjectRef<Any?>,
    private val surfaceRef: Ref.ObjectRef<Any?>,
    private val fileRef: Ref.ObjectRef<Any?>,
    private val descriptorRef: Ref.ObjectRef<Any?>,
    private val playerState: MutableState<Any?>,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                // A null textureView skips this detach, but the release below still runs.
                textureView?.surfaceTextureListener = null
                releaseTextureSurface(
                    playerRef,
                    surfaceRef,
                    fileRef,
                    descriptorRef,
                    playerState,
                )
            }

            else -> {
                textureView?.surfaceTextureListener = null
                releaseTextureSurface(
                    playerRef,
                    surfaceRef,
                    fileRef,
                    descriptorRef,
                    playerState,
                )
            }
        }
    }
}
