package app.chat2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import messaging.storage.ConversationEventEntity

class VoiceClipLoader(
    val messages: List<ConversationEventEntity>,
    val messagesById: Map<String, ConversationEventEntity>,
    val player: AudioPlayer,
    val pendingId: MutableState<String?>,
    val loader: suspend (String) -> ByteArray?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * After a clip ends, this moves on to the next clip only when that clip is a voice message
     * from the same side.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // the message whose clip just played, or nothing to continue from
        val messageId = pendingId.value ?: return

        // index of the current message
        val index: Int = messages.indexOfFirst { message ->
            message.id == messageId
        }

        // the id of the message after this one when both are voice from the same side, otherwise nothing
        val nextClipId: String? =
            if (index < 0) {
                null
            } else {
                val current = messages[index]
                // getOrNull lets the last message end the chain without an index error.
                val next = messages.getOrNull(index + 1)
                if (next != null && current.kind == "VOICE" && next.kind == "VOICE" && next.outgoing == current.outgoing) {
                    next.id
                } else {
                    null
                }
            }

        val nextClip: ConversationEventEntity? = nextClipId?.let(messagesById::get)

        // audio media id
        val mediaId: String? = nextClip?.mediaId

        // either there was no next message or the next message has no media
        if (nextClip == null || mediaId == null) {
            pendingId.value = null
            return
        }

        var audio: ByteArray? = null
        try {
            // A load that throws counts as a missing clip: runCatching turns it into null.
            audio = runCatching {
                loader(mediaId)
            }.getOrNull()

            // play on only if the finished clip is still the current one and nothing is already playing
            if (audio != null && player.playingId.value == messageId && !player.isPlaying()) {
                player.play(nextClip.id, audio) {
                    pendingId.value = null
                }
            }
        } finally {
            // The loaded bytes are zero-filled on every exit, even after play was started.
            audio?.let { it.fill(0) }
            // pendingId is cleared only if it still names this message, so an id set by a newer
            // finish during the load is kept.
            if (pendingId.value == messageId) {
                pendingId.value = null
            }
        }
    }
}
