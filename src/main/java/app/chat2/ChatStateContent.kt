/*
 * Picks the screen composable for each pairing ChatState and connects that screen's callbacks to
 * the PairingController or to MutableStates passed in by the caller. The controller receives
 * profile, invitation, pairing and message actions. Sheet visibility, chat background, draft text
 * and message selection live in the caller's states, so screens change them only through the
 * callbacks built here, and the values are not tied to which state branch is showing.
 */
package app.chat2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pairing.ChatState
import app.pairing.Conversation
import app.pairing.IdleState
import app.pairing.InvitationState
import app.pairing.ProfileSetupState
import app.pairing.PairingController
import app.pairing.Pairing

/**
 * enabled is passed to every screen except the idle spinner. bitmapLoader and onMessageAction go
 * only to the conversation screen. onRetry is handed the controller rather than a message id.
 */
class ChatStateContent(
    private val enabled: Boolean,
    private val viewModel: PairingController,
    private val context: Context,
    private val onRetry: (PairingController) -> Unit,
    private val bitmapLoader: BitmapLoader,
    private val onMessageAction: (String) -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val backgroundState: MutableState<ChatBackground>,
    private val draftState: MutableState<String>,
    private val selectionState: MutableState<Set<String>>,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        chatState: ChatState,
    ) {
        // IdleState, ProfileSetupState and InvitationState are matched as single values. Pairing
        // and Conversation use is-checks, so chatState is smart-cast and its snapshot, pair and
        // messages can be read.
        when (chatState) {
                // Idle shows a centered progress indicator filling the available space and wires
                // no callbacks.
                IdleState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                // The display name entered on the setup screen goes straight to saveProfile.
                ProfileSetupState -> ProfileSetupScreen(enabled) { displayName ->
                    viewModel.saveProfile(
                        displayName
                    )
                }
                // Invitation, pairing and conversation screens can all open the sheet by setting
                // sheetVisible to true, but only the conversation screen can set it back to false,
                // through onSheetVisibleChange. In the conversation branch, each send callback
                // hands its text or uri to the controller first and then empties the draft. For
                // example, sending "hi" calls sendTextMessage("hi") and then sets draftState to
                // "". Selection changes replace the whole id set in selectionState instead of
                // merging with it. Pairing offers are shared through context.openAction.
                InvitationState -> InvitationScreen(
                    enabled = enabled,
                    onCreate = { mode, localName ->
                        viewModel.createInvitation(
                            mode,
                            localName
                        )
                    },
                    onOpenSheet = { sheetVisible.value = true },
                    onJoinLink = { value -> viewModel.acceptPayload(value) },
                    onQrScanned = { video, content -> viewModel.onQrScanned(video, content) },
                )
                is Pairing -> PairingScreen(
                    snapshot = chatState.snapshot,
                    enabled = enabled,
                    onOpenSheet = { sheetVisible.value = true },
                    onFetchResponse = { viewModel.fetchRemoteResponse() },
                    onShare = { offer -> context.openAction(offer) },
                    onRetry = { onRetry(viewModel) },
                    onRefresh = { viewModel.sync() },
                    onCancel = { viewModel.cancelPairing() },
                )
                is Conversation -> {
                    // Reading backgroundState and draftState here makes this screen recompose when
                    // either value changes.
                    ChatScreen(
                        pair = chatState.pair,
                        messages = chatState.messages,
                        bitmapLoader = bitmapLoader,
                        loadMedia = { messageId ->
                            viewModel.mediaBytes(
                                messageId
                            )
                        },
                        backgroundColor = backgroundState.value.color,
                        draft = draftState.value,
                        editMessage = { messageId, text ->
                            viewModel.editTextMessage(
                                messageId,
                                text
                            )
                        },
                        setPinned = { messageId, pinned ->
                            viewModel.setMessagePinned(
                                messageId,
                                pinned
                            )
                        },
                        onRetry = { messageId -> viewModel.retryMessage(messageId) },
                        deleteMessages = { messageIds ->
                            viewModel.deleteMessages(
                                messageIds
                            )
                        },
                        markSeen = { messageId -> viewModel.markMessagesRead(messageId) },
                        enabled = enabled,
                        onDraftChange = { value -> draftState.value = value },
                        onDraftClear = { draftState.value = "" },
                        onSendText = { text ->
                            viewModel.sendTextMessage(text)
                            draftState.value = ""
                        },
                        onSendImage = { uri ->
                            viewModel.sendImageMessage(uri)
                            draftState.value = ""
                        },
                        onSendVoice = { uri ->
                            viewModel.sendVoiceMessage(uri)
                            draftState.value = ""
                        },
                        onShowSheet = { sheetVisible.value = true },
                        onOpenPair = { sheetVisible.value = true },
                        onSheetVisibleChange = { visible -> sheetVisible.value = visible },
                        onMessageAction = onMessageAction,
                        selection = { ids -> selectionState.value = ids },
                    )
                }
            }
    }
}
