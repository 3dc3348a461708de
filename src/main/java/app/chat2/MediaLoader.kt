package app.chat2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.conversation.ConversationHost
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
        messageState.value = it.message ?: "Das Foto konnte nicht gelesen werden."
      }
      loadingState.value = false
      onLoaded(uri)
    }
  }

}
