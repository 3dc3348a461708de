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
    scope: List<ConversationEventEntity>,
    messagesById: Map<String, ConversationEventEntity>,
    pair: PairStateEntity,
    pagerState: ChatPagerState,
    onAction: suspend (String) -> ByteArray,
    audioPlayer: AudioPlayer,
    timeFormatter: FocusManager,
    colors: SoftwareKeyboardController,
    onClick: (String) -> Unit,
    onMessageAction: (Any?, Any?) -> Unit,
    onDismiss: () -> Unit,
    context: Context,
    state: PaginationAction,
    reactions: Timeline,
    menuState: MessageMenuState,
    onSelect: (String) -> Unit,
    selectedIdsState: MutableState<Set<String>>,
    selectedSetState: MutableState<Set<String>>,
    currentUserIdState: MutableState<String?>,
    messageIdState: MutableState<String?>,
    highlightState: MutableState<*>,
    pinnedState: MutableState<*>,
    scrollState: MutableState<*>,
    density: FocusRequester,
    editingState: MutableState<*>,
    draftState: MutableState<*>,
    menuOpenState: MutableState<*>,
    focusState: MutableState<*>,
    lastSeenState: MutableState<*>,
    animationState: MutableState<*>,
    listState: MutableLongState,
    dismissState: MutableState<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = scope[index]
    val replyTarget = item.replyToId?.let { messagesById[it] }
    val selectIds = remember { StateUpdater(selectedIdsState as MutableState<Any?>, 3) }
    val isSelected = item.id in selectedSetState.value
    val isCurrentUser = item.id == currentUserIdState.value
    val isAnySelected = selectedSetState.value.isNotEmpty()
    val isCurrentlyEdited = messageIdState.value == item.id
    val focusCallback = remember(timeFormatter, colors, item) {
        // Rebuilt only when the formatter, colours or message change; the state holders are passed
        // as objects and read later, so new values need no new instance.
        MessageFocusCallback(item, timeFormatter, colors, highlightState, pinnedState, messageIdState)
    }
    val resetMessageId = remember { StateSetAction(messageIdState, 6) }
    val clickCallback = remember(onClick, colors, item) {
        // Keyed on onClick too, so a new click handler gives a new callback.
        MessageClickCallback(item, onClick, messageIdState, scrollState, density, colors, highlightState, pinnedState)
    }
    val editingCallback = remember(item) { MessageStateCallback(item, editingState, 1) }
    val actionCallback = remember(onMessageAction, item) { MessageItemCallback(onMessageAction, item, messageIdState) }
    val dismissCallback = remember(onDismiss, colors, item) {
        // Only the dismiss callback receives draftState.
        MessageDismissCallback(item, onDismiss, messageIdState, scrollState, draftState, density, colors, highlightState, pinnedState)
    }
    val contextCallback = remember(item, context) { MessageItemCallback(item, messageIdState, context, 2) }
    val menuOpenCallback = remember(item) { MessageItemCallback(item, messageIdState, menuOpenState, 0) }
    val menuCallback = remember(state, reactions, menuState, timeFormatter, colors, item) {
        // Same keys as the menu action callbacks below, so the menu callbacks are rebuilt
        // together.
        MessageMenuCallback(
            item, messageIdState, timeFormatter, colors, state, reactions, focusState, lastSeenState,
            animationState, menuState, listState, highlightState, pinnedState, selectedSetState,
        )
    }
    val menuActionCallback = remember(state, reactions, menuState, item, timeFormatter, colors) {
        // Same class as the selection menu callback below; only the state passed before the kind
        // and the kind itself differ: dismissState with 0 here, selectedSetState with 1 there.
        MessageMenuActionCallback(
            item, timeFormatter, colors, state, reactions, focusState, lastSeenState, animationState,
            menuState, listState, highlightState, pinnedState, dismissState, 0,
        )
    }
    val selectionCallback = remember(item) { MessageStateCallback(item, selectedSetState, 0) }
    val selectionMenuCallback = remember(state, reactions, menuState, timeFormatter, colors, item) {
        // Kind 1 works on the selection set instead of the dismiss state.
        MessageMenuActionCallback(
            item, timeFormatter, colors, state, reactions, focusState, lastSeenState, animationState,
            menuState, listState, highlightState, pinnedState, selectedSetState, 1,
        )
    }
    MessageItem(
        item,
        replyTarget,
        pair.partnerName,
        pagerState,
        onAction,
        audioPlayer,
        selectIds,
        isSelected,
        isCurrentUser,
        isAnySelected,
        isCurrentlyEdited,
        focusCallback,
        resetMessageId,
        clickCallback,
        editingCallback,
        actionCallback,
        dismissCallback,
        contextCallback,
        menuOpenCallback,
        menuCallback,
        onSelect,
        menuActionCallback,
        selectionCallback,
        selectionMenuCallback,
    )
}
