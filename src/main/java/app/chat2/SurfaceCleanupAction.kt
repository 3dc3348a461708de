package app.chat2

import android.view.TextureView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Releases surface state when the effect leaves composition. kind 0 uses releaseSurface and any
 * other kind uses releaseTextureSurface. Both paths first detach the view's listener.
 */
class SurfaceCleanupAction(
    private val kind: Int,
    private val textureView: TextureView?,
    private val firstState: Ref.ObjectRef<Any?>,
    private val secondState: Ref.ObjectRef<Any?>,
    private val thirdState: Ref.ObjectRef<Any?>,
    private val fourthState: Ref.ObjectRef<Any?>,
    private val callbackHolder: MutableState<Any?>,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                // The listener is removed before release so the view cannot call back into state
                // that is being released.
                textureView?.surfaceTextureListener = null
                releaseSurface(
                    firstState,
                    secondState,
                    thirdState,
                    fourthState,
                    callbackHolder,
                )
            }

            else -> {
                textureView?.surfaceTextureListener = null
                releaseTextureSurface(
                    firstState,
                    secondState,
                    thirdState,
                    fourthState,
                    callbackHolder,
                )
            }
        }
    }
}
