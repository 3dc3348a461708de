package app.chat2

import app.imagezoom.k6_2
import android.content.Context
import java.util.concurrent.Executor

/**
 * Requests the camera provider asynchronously and returns the action that undoes it.
 */
class DisposableEffectCallback(
    val context: Context,
    val executor: Executor,
    val onImageLoaded: M0.g0_2,
    val onThumbnailLoaded: h0.k_2,
    val onFullImageLoaded: androidx.lifecycle.v_2,
    val onResult: M0.l0_2,
    val value: M0.g0_2,
    val callback: M0.g0_2,
    val onDispose: M0.g0_2,
    val onPaymentFailed: B5.c_2,
) : B5.c_2 {
    override fun invoke(effect: Any?): Any? {
        val target = effect as M0.M_2
        // When onImageLoaded already holds a value, no camera is requested and DisposeAction(2) is
        // returned.
        if (onImageLoaded.value != null) {
            return DisposeAction(2)
        }
        val selector = W.g_2.b
        val loader = k6_2.a(context)
        // The listener and the returned dispose action share this cameraRef.
        val cameraRef = kotlin.jvm.internal.t_2()
        loader.a(
            CameraProviderListener(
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
