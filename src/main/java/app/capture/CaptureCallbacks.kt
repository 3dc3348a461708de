/*
 * Handles one still-image capture. On success, the first plane's bytes are copied out before the
 * image is closed. They are then either stored with their rotation or zeroed if the camera has
 * closed by then. An error only clears the busy flag.
 */
package app.capture

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.chat2.ByteHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The chat camera's capture: the JPEG taken goes into [photoState] (a [ByteHolder]) and its
 * rotation in degrees into [rotationState], unless the camera is [closed] by then (then the bytes
 * are wiped); [busyState] is cleared either way.
 */
class CaptureCallbacks(
    private val closed: AtomicBoolean,
    private val photoState: MutableState<Any?>,
    private val rotationState: MutableState<Any?>,
    private val busyState: MutableState<Any?>,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        // The rotation is read before use closes the image.
        val rotation = image.imageInfo.rotationDegrees
        val bytes = image.use {
            // duplicate gives the copy its own position, so rewinding and reading leave the image
            // buffer's position unchanged.
            val buffer = it.planes[0].buffer.duplicate().apply { rewind() }
            ByteArray(buffer.remaining()).also(buffer::get)
        }
        // busy is cleared before the closed check, so it resets even when the photo is discarded.
        busyState.value = false
        if (closed.get()) {
            bytes.fill(0)
            return
        }
        photoState.value = ByteHolder(bytes)
        rotationState.value = rotation
    }

    override fun onError(exception: ImageCaptureException) {
        busyState.value = false
    }
}
