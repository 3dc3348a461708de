package app.chat2

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.conversation.ConversationHost
import app.pairing.VideoPayload
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class MediaLoader(
  private val host: ConversationHost,
  private val uri: Uri?,
  private val context: Context,
  private val errorState: MutableState<String?>,
  private val messageState: MutableState<String?>,
  private val loadingState: MutableState<Boolean>,
  private val onLoaded: (Uri?) -> Unit,
) : Any() {

  suspend fun load() {
    // A null uri does nothing, and the loading flag is not touched.
    val uri = uri ?: return

    loadingState.value = true
    // An unknown type becomes empty and is handled as an image.
    val mime = context.contentResolver.getType(uri).orEmpty()
    if (mime.startsWith("video/")) {
      val result = runCatching {
        withContext(Dispatchers.IO) {
          decodeVideo(context, uri)
        }
      }
      result.onSuccess { video ->
        host.attachVideo(video, errorState.value)
        errorState.value = null
      }
      result.exceptionOrNull()?.let {
        // A cancelled load stops here: it is no failure to show.
        if (it is CancellationException) throw it
        // Falls back to a fixed text when the exception has no message.
        messageState.value = it.message ?: "Das Video konnte nicht gelesen werden."
      }
      loadingState.value = false
      // Called after both success and failure.
      onLoaded(uri)
    } else {
      val result = runCatching {
        val contentResolver = context.contentResolver
        withContext(Dispatchers.Default) {
          decodeImage(contentResolver, uri)
        }
      }
      result.onSuccess { photo ->
        host.attachPhoto(photo, errorState.value)
        errorState.value = null
      }
      result.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        messageState.value = it.message ?: "Das Foto konnte nicht gelesen werden."
      }
      loadingState.value = false
      onLoaded(uri)
    }
  }

}

/**
 * Reads the picked [uri] and hands it to [host]: [captionState] holds the typed caption,
 * [errorState] gets the message of a failure, [loadingState] is set while it is read.
 */
internal suspend fun loadPickedMedia(
  host: ConversationHost,
  uri: Uri?,
  context: Context,
  captionState: MutableState<String?>,
  errorState: MutableState<String?>,
  loadingState: MutableState<Boolean>,
  onLoaded: (Uri?) -> Unit,
) = MediaLoader(host, uri, context, captionState, errorState, loadingState, onLoaded).load()

/**
 * The picked photo's bytes. A file in which no image size can be read is no photo: it fails
 * without a message, for which MediaLoader has its own.
 */
internal fun decodeImage(contentResolver: ContentResolver, uri: Uri): ByteArray {
  val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw FileNotFoundException()
  val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
  BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
  if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
    bytes.fill(0)
    throw IOException()
  }
  return bytes
}

/** The picked video, read whole, with its size, length and first frame (MediaPreviewProcessor). */
internal fun decodeVideo(context: Context, uri: Uri): VideoPayload =
  MediaPreviewProcessor.extractVideoPreview(requireNotNull(context.contentResolver.openInputStream(uri)).use { it.readBytes() })
