package app.chat2

import android.net.Uri
import androidx.compose.runtime.compositionLocalOf

/**
 * What the chat takes photos with, from the activity: the photo picker ([onPickMedia]) and the
 * file it gave ([pickedMedia], until [onClearMedia]), the camera ([onTakePhoto] opens it when it
 * may be used, [cameraOpen] while it shows, [onCloseCamera]).
 */
class ChatMedia(
    val pickedMedia: Uri?,
    val onPickMedia: () -> Unit,
    val onClearMedia: () -> Unit,
    val cameraOpen: Boolean,
    val onTakePhoto: () -> Unit,
    val onCloseCamera: () -> Unit,
)

/** The chat's [ChatMedia], which vaultScreen provides. */
val LocalChatMedia = compositionLocalOf { ChatMedia(null, {}, {}, false, {}, {}) }
