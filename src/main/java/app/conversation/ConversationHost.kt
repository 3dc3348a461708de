package app.conversation

import app.pairing.VideoPayload

/** Takes a file that MediaLoader read from the picker on to sending it in the chat. */
interface ConversationHost {
    /** A picked photo's bytes, with the caption typed for it (which stays on this phone). */
    fun attachPhoto(photo: ByteArray, caption: String?)

    /** A picked video, with the caption typed for it (which stays on this phone). */
    fun attachVideo(video: VideoPayload, caption: String?)
}
