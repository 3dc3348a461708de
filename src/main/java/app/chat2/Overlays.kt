package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pairing.PairingController
import kotlinx.coroutines.CoroutineScope
import messaging.storage.ConversationEventEntity

// The overlays over the chat that MemoryContentLambda draws besides the photo viewer
// (ImageOverlay). Declared for their issues, which bring what they show.

/** A message on its way: its loading overlay. */
object LoadingOverlay : UiEvent

/** The setup overlay. */
object SetupOverlay : UiEvent

/** The overlay of a [message] shown large. */
class MemoryOverlay(val message: ConversationEventEntity) : UiEvent

/** The frame of an overlay that [onDismiss] closes, around its [content]. */
@Composable
fun OverlayFrame(onDismiss: (Any?) -> Unit, content: @Composable () -> Unit) {
}

/** The loading overlay's pulse. */
@Composable
fun MessageLoadingPulse(controller: PairingController, overlay: MutableState<UiEvent?>) {
}

/** The setup overlay's panel. */
@Composable
fun SetupPanel(
    onDone: () -> Unit,
    onDismiss: (Any?) -> Unit,
    scope: CoroutineScope,
    controller: PairingController,
    overlay: MutableState<UiEvent?>,
    inputState: MutableState<Any?>,
    statusState: MutableState<Any?>,
    resultState: MutableState<Any?>,
) {
}

/** A [message] shown large in its overlay, with its recorder. */
@Composable
fun standaloneEmojiMessage(
    message: ConversationEventEntity,
    expandEmojis: Boolean,
    recorder: ItemMode,
    onDiscard: (ItemMode) -> Unit,
    onSend: () -> Unit,
    onRecordStart: (Any?) -> Unit,
    onRecordEnd: () -> Unit,
) {
}
