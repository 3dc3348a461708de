/*
 * Processes a photo from a byte array and hands it to the PairingController as a SendPhotoJob,
 * setting loadingState for the whole run. On failure it stores the error message, or a German
 * fallback text, in errorState.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import app.pairing.SendPhotoJob
import app.pairing.PairingController
import kotlinx.coroutines.CoroutineScope

class PhotoImportCoroutine(
    val loadingState: MutableState<Boolean>,
    val imageBytes: ByteArray,
    val maxSize: Int,
    val eventSink: PairingController,
    val captionState: MutableState<String?>,
    val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        val result = runCatching { MediaPreviewProcessor.processPhoto(imageBytes = imageBytes, maxDimension = maxSize) }
        result.onSuccess { photo ->
            val caption = captionState.value
            eventSink.beginPairing(SendPhotoJob(eventSink, photo, caption, null))
            // The caption is read before the job and cleared after, so it goes with this photo
            // only.
            captionState.value = null
        }
        result.onFailure { error ->
            errorState.value = error.message ?: "Das Foto konnte nicht verarbeitet werden."
        }
        loadingState.value = false
    }
}
