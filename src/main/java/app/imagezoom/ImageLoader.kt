/*
 * Returns a future of the process-wide camera provider and starts CameraX initialization at most
 * once per pending run. Under the provider's lock, an initialization future already recorded on
 * the provider is reused. Otherwise a new CameraX is created, its initialization is chained after
 * any pending shutdown, and that future is recorded on the provider. Callers receive the provider
 * once that shared initialization completes.
 */
package app.imagezoom

import android.content.Context
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

public fun getImageLoader(context: Context): ListenableFuture<ProcessCameraProvider> {
    val provider = ProcessCameraProvider.appInstance.lifecycleCameraProvider
    val initFuture: ListenableFuture<Void>
    // The lock makes concurrent callers share one recorded initialization future instead of each
    // creating its own CameraX.
    synchronized(provider.lock) {
        val pending = provider.cameraXInitializeFuture
        if (pending != null) {
            initFuture = pending
        } else {
            val cameraX = CameraX(context, null)
            // Initialization starts only after any earlier shutdown has finished
            val future = FutureChain.from(provider.cameraXShutdownFuture)
                .transformAsync({ cameraX.initializeFuture }, CameraXExecutors.directExecutor())
            provider.cameraXInitializeFuture = future
            // The callback runs on whichever thread completes the future. A CameraX is attached to
            // the provider only on success, and a failure triggers a shutdown.
            Futures.addCallback(future, object : FutureCallback<Void?> {
                override fun onSuccess(result: Void?) {
                    provider.cameraX = cameraX
                    provider.context = context
                }

                override fun onFailure(t: Throwable) {
                    provider.shutdownAsync()
                }
            }, CameraXExecutors.directExecutor())
            // Callers get a wrapper, so cancelling the returned future does not cancel the shared
            // initialization that later callers reuse.
            initFuture = Futures.nonCancellationPropagating(future)
        }
    }
    return Futures.transform(initFuture, { ProcessCameraProvider.appInstance }, CameraXExecutors.directExecutor())
}
