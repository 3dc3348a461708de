/*
 * Chooses the chat overlay to draw for a UiEvent and wires each screen to state and callbacks
 * shared with the caller. Screens close by writing null into overlay, and the caller's event then
 * selects the empty branch. Settings also write the chosen background straight into
 * backgroundState.
 */
package app.chat2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.pairing.ChatState
import app.pairing.Conversation
import app.pairing.PairingController
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the overlay screens need, so invoke takes only the event. The MutableState
 * fields belong to the caller, so writes made here, such as to overlay and backgroundState, are
 * seen there.
 */
internal class OverlayContent(
    private val onDone: () -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onCloseNotice: (Any?) -> Unit,
    private val onDeleteAllData: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val backgroundState: MutableState<ChatBackground>,
    private val overlay: MutableState<UiEvent?>,
    private val inputState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val chatState: MutableState<ChatState>,
    private val context: Context,
    private val controller: PairingController,
    private val imageLoader: BitmapLoader,
    private val enabled: Boolean,
) {
    /**
     * Draws the overlay for the current event inside a full-size Box. A null event leaves the Box
     * empty.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(event: UiEvent?) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            when (event) {
                // LoadingOverlay and SetupOverlay are objects matched by equality. SettingsOverlay
                // and ImageOverlay are matched by type because their data (pair, key) is read from
                // the event.
                LoadingOverlay -> {
                    // Only the loading and setup overlays are wrapped in OverlayFrame, which gets
                    // onDismiss. The settings and image overlays handle their own exits.
                    OverlayFrame(onDismiss) {
                        MessageLoadingPulse(controller = controller, overlay = overlay)
                    }
                }

                // SetupPanel receives scope and the three Any? states passed straight through.
                // OverlayContent never reads them itself.
                SetupOverlay -> {
                    OverlayFrame(onDismiss) {
                        SetupPanel(
                            onDone,
                            onDismiss,
                            scope,
                            controller,
                            overlay,
                            inputState,
                            statusState,
                            resultState,
                        )
                    }
                }

                is SettingsOverlay -> {
                    // Closing clears the overlay. A selected background is stored in
                    // backgroundState. Deleting all data passes the controller, not the item, to
                    // onDeleteAllData.
                    SettingsScreen(
                        pair = event.pair,
                        enabled = enabled,
                        background = backgroundState.value,
                        onBackgroundSelected = { mode -> backgroundState.value = mode },
                        onClose = { overlay.value = null },
                        onCloseNotice = { item -> onCloseNotice(item) },
                        onDeleteAllData = { onDeleteAllData(controller) },
                    )
                }

                is ImageOverlay -> {
                    // The image overlay draws nothing unless the chat state is a Conversation.
                    val current = chatState.value as? Conversation
                    // The pair comes from the live chat state, not from the event. Only key is
                    // taken from the event.
                    if (current != null) {
                        // onBack closes the overlay by clearing it, which returns to the null
                        // branch.
                        MediaViewerScreen(
                            pair = current.pair,
                            key = event.key,
                            imageLoader = imageLoader,
                            controller = controller,
                            onBack = { overlay.value = null },
                        )
                    }
                }

                null -> {}
            }
        }
    }
}
