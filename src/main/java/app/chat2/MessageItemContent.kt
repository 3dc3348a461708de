package app.chat2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import messaging.storage.ConversationEventEntity
import messaging.storage.PairStateEntity

// Builds the content of one row of the message list; the callbacks are remembered per message.
fun messageItemContent(
    rows: List<ConversationEventEntity>,
    messagesById: Map<String, ConversationEventEntity>,
    pair: PairStateEntity,
    bitmapLoader: BitmapLoader,
    loadMedia: suspend (String) -> ByteArray,
    audioPlayer: AudioPlayer,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController,
    onReply: (String) -> Unit,
    onPin: (Any?, Any?) -> Unit,
    onEdit: () -> Unit,
    context: Context,
    videoRecorder: VideoRecordingController,
    tonePlayer: TonePlayer,
    voiceRecorder: AudioRecorder,
    onRetry: (String) -> Unit,
    voiceDoneState: MutableState<Set<String>>,
    selectedState: MutableState<Set<String>>,
    highlightState: MutableState<String?>,
    menuState: MutableState<String?>,
    panelState: MutableState<*>,
    transitionState: MutableState<*>,
    editState: MutableState<*>,
    focusRequester: FocusRequester,
    jumpState: MutableState<*>,
    textState: MutableState<*>,
    deleteState: MutableState<*>,
    recordingMode: MutableState<*>,
    recordingBusy: MutableState<*>,
    recordingState: MutableState<*>,
    recordedMillis: MutableLongState,
    viewerState: MutableState<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = rows[index]
    val replyTarget = item.replyToId?.let { messagesById[it] }
    val onVoiceDone = remember { StateUpdater(voiceDoneState as MutableState<Any?>, 3) }
    val selected = item.id in selectedState.value
    val highlighted = item.id == highlightState.value
    val selecting = selectedState.value.isNotEmpty()
    val menuOpen = menuState.value == item.id
    val longPressAction = remember(focusManager, keyboard, item) {
        // Rebuilt only when the focusManager, keyboard or message change; the state holders are passed
        // as objects and read later, so new values need no new instance.
        ResetStateAction(item, focusManager, keyboard, panelState, transitionState, menuState)
    }
    val menuDismissAction = remember { StateSetAction(menuState, 6) }
    val replyAction = remember(onReply, keyboard, item) {
        // Keyed on onReply too, so a new reply handler gives a new callback.
        ReplyAction(item, onReply, menuState, editState, focusRequester, keyboard, panelState, transitionState)
    }
    val jumpAction = remember(item) { StateUpdateAction(item, jumpState, 1) }
    val pinAction = remember(onPin, item) { MessageMenuAction(onPin, item, menuState) }
    val editAction = remember(onEdit, keyboard, item) {
        // Only the edit action receives textState.
        StartEditAction(item, onEdit, menuState, editState, textState, focusRequester, keyboard, panelState, transitionState)
    }
    val copyAction = remember(item, context) { MessageMenuAction(item, menuState, context, 2) }
    val deleteAction = remember(item) { MessageMenuAction(item, menuState, deleteState, 0) }
    val selectAction = remember(videoRecorder, tonePlayer, voiceRecorder, focusManager, keyboard, item) {
        // Same keys as the ResetSessionAction ones below, so the three are rebuilt
        // together.
        SelectMessageAction(
            item, menuState, focusManager, keyboard, videoRecorder, tonePlayer, recordingMode, recordingBusy,
            recordingState, voiceRecorder, recordedMillis, panelState, transitionState, selectedState,
        )
    }
    val openMediaAction = remember(videoRecorder, tonePlayer, voiceRecorder, item, focusManager, keyboard) {
        // Same class as addToSelectionAction below; only the state passed before the kind
        // and the kind itself differ: viewerState with 0 here, selectedState with 1 there.
        ResetSessionAction(
            item, focusManager, keyboard, videoRecorder, tonePlayer, recordingMode, recordingBusy, recordingState,
            voiceRecorder, recordedMillis, panelState, transitionState, viewerState, 0,
        )
    }
    val toggleSelectionAction = remember(item) { StateUpdateAction(item, selectedState, 0) }
    val addToSelectionAction = remember(videoRecorder, tonePlayer, voiceRecorder, focusManager, keyboard, item) {
        // Kind 1 works on the selection set instead of the viewer state.
        ResetSessionAction(
            item, focusManager, keyboard, videoRecorder, tonePlayer, recordingMode, recordingBusy, recordingState,
            voiceRecorder, recordedMillis, panelState, transitionState, selectedState, 1,
        )
    }
    MessageItem(
        item,
        replyTarget,
        pair.partnerName,
        bitmapLoader,
        loadMedia,
        audioPlayer,
        onVoiceDone,
        selected,
        highlighted,
        selecting,
        menuOpen,
        longPressAction,
        menuDismissAction,
        replyAction,
        jumpAction,
        pinAction,
        editAction,
        copyAction,
        deleteAction,
        selectAction,
        onRetry,
        openMediaAction,
        toggleSelectionAction,
        addToSelectionAction,
    )
}
