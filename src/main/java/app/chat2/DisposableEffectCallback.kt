/*
 * Starts the camera for a Compose DisposableEffect unless onImageLoaded already holds a value. It
 * obtains the ProcessCameraProvider future for the context and registers a CameraStarter listener,
 * which runs on the given executor once the provider is ready. It then returns a
 * CameraDisposeAction built from the same future, scope and states. One Ref.BooleanRef is handed
 * to both, so the start listener and the dispose action share a single flag.
 */
package app.chat2

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class DisposableEffectCallback(
    val context: Context,
    val executor: Executor,
    val onImageLoaded: MutableState<Any?>,
    val onThumbnailLoaded: PreviewView,
    val onFullImageLoaded: LifecycleOwner,
    val onResult: MutableIntState,
    val value: MutableState<Any?>,
    val callback: MutableState<Any?>,
    val onDispose: MutableState<Any?>,
    val onPaymentFailed: (String) -> Unit,
) : Function1<Any?, Any?> {
    override fun invoke(effect: Any?): Any? {
        val target = effect as DisposableEffectScope
        // When onImageLoaded already holds a value, no camera is requested and NoOpCallback(2) is
        // returned.
        if (onImageLoaded.value != null) {
            return NoOpCallback(2)
        }
        val selector = ProcessCameraProvider.Companion
        // getInstance returns a future, so the camera setup happens later in the listener, not in
        // this call.
        val loader = selector.getInstance(context)
        val cameraRef = Ref.BooleanRef()
        loader.addListener(
            CameraStarter(
                onPaymentFailed,
                loader,
                target,
                value,
                callback,
                onDispose,
                onResult,
                onFullImageLoaded,
                onThumbnailLoaded,
                cameraRef,
            ),
            executor,
        )
        return CameraDisposeAction(cameraRef, loader, target, value, callback, onDispose, 1)
    }
}
