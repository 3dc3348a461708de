/*
 * A suspend job that runs the photo send inside the controller's chatAction; the repository
 * receives the photo with an empty string, never the caption.
 */
package app.pairing

import kotlin.coroutines.Continuation

/**
 * Sends [photo] as a chat action of [controller] (off the main thread, under its mutex). The
 * [caption] stays on this phone: the protocol has no place for it.
 */
class SendPhotoJob(
    val controller: PairingController,
    val photo: PhotoToSend,
    val caption: String?,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = controller.chatAction { controller.repository.sendPhoto(photo, "") }
}
