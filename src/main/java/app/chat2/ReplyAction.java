/*
 * A Function0 that the conversation UI runs to reply to an event. Each invoke writes the shared
 * Compose states, passes the event's id out through onEventSelected, and then asks for focus and
 * the keyboard. All inputs are captured at construction and read on every invoke, so invoking one
 * instance again repeats the same steps.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Clears both pending states, reports this event's id, hides the panel, and then moves focus and
 * the keyboard to text input.
 */
public final class ReplyAction implements Function0 {
    public final messaging.storage.ConversationEventEntity event;
    public final Function1 onEventSelected;
    public final MutableState firstPendingState;
    public final MutableState secondPendingState;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;
    public final MutableState panelVisibleState;
    public final MutableState transitionState;

    /**
     * Only references are stored. The states belong to the caller, so every write in invoke is
     * visible to the composition that owns them.
     */
    public ReplyAction(messaging.storage.ConversationEventEntity event, Function1 onEventSelected, MutableState firstPendingState,
            MutableState secondPendingState, FocusRequester focusRequester, SoftwareKeyboardController keyboardController,
            MutableState panelVisibleState, MutableState transitionState) {
        this.event = event;
        this.onEventSelected = onEventSelected;
        this.firstPendingState = firstPendingState;
        this.secondPendingState = secondPendingState;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
        this.panelVisibleState = panelVisibleState;
        this.transitionState = transitionState;
    }

    @Override
    public final Object invoke() {
        messaging.storage.ConversationEventEntity event = this.event;
        // Both pending values are cleared before onEventSelected runs, so the callback already
        // sees them as null.
        this.firstPendingState.setValue(null);
        this.secondPendingState.setValue(null);
        this.onEventSelected.invoke(event.id);
        // The panel is hidden and the transition state set before focus is requested, so both are
        // already written when requestFocus runs.
        this.panelVisibleState.setValue(Boolean.FALSE);
        this.transitionState.setValue(KeyboardTransition.TO_KEYBOARD);
        ChatMessageKt.requestFocus(this.focusRequester);
        SoftwareKeyboardController keyboard = this.keyboardController;
        // A null keyboard controller skips only this call. Focus has already been requested above.
        if (keyboard != null) {
            keyboard.show();
        }
        // Function0 must return an Object, and Unit.INSTANCE is what Kotlin callers expect from a
        // Unit lambda.
        return Unit.INSTANCE;
    }
}
