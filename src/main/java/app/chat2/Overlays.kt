package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pairing.PairingController
import kotlinx.coroutines.CoroutineScope

// The overlays over the chat that OverlayContent draws besides the photo viewer
// (ImageOverlay). Nothing puts the loading or the setup overlay in the overlay state, so their
// frame, pulse and panel draw nothing.

/** A message on its way: its loading overlay. */
object LoadingOverlay : UiEvent

/** The setup overlay. */
object SetupOverlay : UiEvent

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
