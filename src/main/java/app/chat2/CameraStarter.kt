package app.chat2

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

// Binds the camera once the preview view has been laid out, otherwise waits for the next layout pass.
class CameraStarter : Runnable {
    val mode: Int
    val previewView: h0.k_2
    val disposed: Ref.BooleanRef
    val layoutState: DisposableEffectScope
    val cameraProviderFuture: K.b_2
    val lifecycleOwner: androidx.lifecycle.v_2
    val providerHolder: Any?
    val previewHolder: Any?
    val captureHolder: Any?
    val captureTarget: Any?
    val onError: (String) -> Unit

    constructor(
        onError: (String) -> Unit,
        cameraProviderFuture: K.b_2,
        layoutState: DisposableEffectScope,
        previewHolder: MutableState<Any?>,
        captureHolder: MutableState<Any?>,
        captureTarget: MutableState<Any?>,
        providerHolder: MutableIntState,
        lifecycleOwner: androidx.lifecycle.v_2,
        previewView: h0.k_2,
        disposed: Ref.BooleanRef,
    ) {
        mode = 1
        this.previewView = previewView
        this.disposed = disposed
        this.layoutState = layoutState
        this.cameraProviderFuture = cameraProviderFuture
        this.lifecycleOwner = lifecycleOwner
        this.providerHolder = providerHolder
        this.previewHolder = previewHolder
        this.captureHolder = captureHolder
        this.captureTarget = captureTarget
        this.onError = onError
    }

    constructor(
        onError: (String) -> Unit,
        cameraProviderFuture: K.b_2,
        layoutState: DisposableEffectScope,
        lifecycleOwner: androidx.lifecycle.v_2,
        previewView: h0.k_2,
        captureTarget: SelfieCaptureController,
        disposed: Ref.BooleanRef,
        providerHolder: Ref.ObjectRef<Any?>,
        previewHolder: Ref.ObjectRef<Any?>,
        captureHolder: Ref.ObjectRef<Any?>,
    ) {
        mode = 0
        this.disposed = disposed
        this.previewView = previewView
        this.layoutState = layoutState
        this.providerHolder = providerHolder
        this.cameraProviderFuture = cameraProviderFuture
        this.previewHolder = previewHolder
        this.captureHolder = captureHolder
        this.captureTarget = captureTarget
        this.lifecycleOwner = lifecycleOwner
        this.onError = onError
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            0 -> {
                if (!disposed.element) {
                    val laidOut = previewView.isLaidOut
                    val providerRef = providerHolder as Ref.ObjectRef<Any?>
                    val previewRef = previewHolder as Ref.ObjectRef<Any?>
                    val captureRef = captureHolder as Ref.ObjectRef<Any?>
                    val controller = captureTarget as SelfieCaptureController
                    // Binding needs a finished layout, because the view port read below is
                    // required to be non-null. Otherwise a layout listener retries with the same
                    // holders.
                    if (laidOut && !previewView.isLayoutRequested) {
                        if (!disposed.element) {
                            // Any failure, including a null view port, reaches onError as one
                            // message. Holders set before the failure keep their values.
                            runCatching {
                                // The provider is stored first, so the caller can still reach it
                                // if a later step throws.
                                providerRef.element = cameraProviderFuture.get()
                                val display = previewView.display
                                // The display is null while the view is detached, and that null is
                                // passed straight to toSurfaceRotation.
                                val rotation = DisplayRotation.toSurfaceRotation(display?.rotation)
                                val previewBuilder = A.P_2(2)
                                previewBuilder.c(rotation)
                                val preview = previewBuilder.b()
                                preview.H(previewView.surfaceProvider)
                                previewRef.element = preview
                                val recorderBuilder = X.w_2()
                                val quality = X.g_2.f
                                recorderBuilder.b(L3.j.k(quality, X.c_2(quality, 3)))
                                recorderBuilder.c()
                                val mediaSpec = (recorderBuilder.b as A.J0_2).p()
                                val recorder = X.D_2(
                                    mediaSpec,
                                    recorderBuilder.c as A.e0_2,
                                    recorderBuilder.d as A.e0_2,
                                    recorderBuilder.e as A.e0_2,
                                    recorderBuilder.a,
                                )
                                val videoCaptureBuilder = A.P_2(recorder)
                                val config = G.z0_2.d(videoCaptureBuilder.U)
                                val videoConfig = Y.a_2(config)
                                val videoCapture = X.N_2(videoConfig)
                                if (videoCapture.B(rotation)) {
                                    videoCapture.P()
                                }
                                captureRef.element = videoCapture
                                val groupBuilder = A.P0_2()
                                // Preview goes into the group before capture. Both refs were just
                                // assigned, so these checks pass.
                                groupBuilder.a(requireNotNull(previewRef.element) as A.O0_2)
                                groupBuilder.a(requireNotNull(captureRef.element) as A.O0_2)
                                groupBuilder.a = requireNotNull(previewView.viewPort)
                                val useCaseGroup = groupBuilder.b()
                                val provider = providerRef.element as W.g_2?
                                if (provider != null) {
                                    provider.a(lifecycleOwner, A.w_2.b, useCaseGroup)
                                }
                                // The capture is handed over before onCameraBound, so the callback
                                // can already use it.
                                controller.videoCapture = requireNotNull(captureRef.element) as X.N_2
                                controller.onCameraBound()
                            }.onFailure {
                                onError("Die Selfie-Kamera konnte nicht geöffnet werden.")
                            }
                        }
                    } else {
                        // The listener shares these Ref holders, so whatever it binds later is
                        // visible to the caller.
                        previewView.addOnLayoutChangeListener(
                            CameraLayoutListener(
                                onError,
                                cameraProviderFuture,
                                layoutState,
                                lifecycleOwner,
                                previewView,
                                controller,
                                disposed,
                                providerRef,
                                previewRef,
                                captureRef,
                            ),
                        )
                    }
                }
            }

            else -> {
                // Unlike mode 0, disposed is not checked here. It is passed on to bindCamera
                // instead.
                val laidOut = previewView.isLaidOut
                val providerState = providerHolder as MutableIntState
                val previewState = previewHolder as MutableState<Any?>
                val captureState = captureHolder as MutableState<Any?>
                val targetState = captureTarget as MutableState<Any?>
                if (laidOut && !previewView.isLayoutRequested) {
                    ChatScreens.bindCamera(
                        disposed,
                        cameraProviderFuture,
                        previewView,
                        lifecycleOwner,
                        providerState,
                        previewState,
                        captureState,
                        targetState,
                        onError,
                    )
                } else {
                    previewView.addOnLayoutChangeListener(
                        CameraLayoutListener(
                            onError,
                            cameraProviderFuture,
                            layoutState,
                            previewState,
                            captureState,
                            targetState,
                            providerState,
                            lifecycleOwner,
                            previewView,
                            disposed,
                        ),
                    )
                }
            }
        }
    }
}
