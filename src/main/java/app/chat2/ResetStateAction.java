/*
 * No-argument action that dismisses the input panel and keyboard, then records the captured
 * event's id as the target. It writes FALSE to the panel state and KeyboardTransition.NONE to the
 * transition state, clears focus, hides the keyboard when a controller exists, and finally stores
 * event.id.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final messaging.storage.ConversationEventEntity event;
    public final FocusManager focusController;
    public final SoftwareKeyboardController keyboardController;
    public final MutableState panelVisibleState;
    public final MutableState transitionState;
    public final MutableState targetIdState;

    public ResetStateAction(messaging.storage.ConversationEventEntity event, FocusManager focusController, SoftwareKeyboardController keyboardController,
            MutableState panelVisibleState, MutableState transitionState, MutableState targetIdState) {
        this.event = event;
        this.focusController = focusController;
        this.keyboardController = keyboardController;
        this.panelVisibleState = panelVisibleState;
        this.transitionState = transitionState;
        this.targetIdState = targetIdState;
    }

    @Override
    public final Object invoke() {
        // The event is fixed when the action is built, so every run writes that same id.
        messaging.storage.ConversationEventEntity event = this.event;
        this.panelVisibleState.setValue(Boolean.FALSE);
        this.transitionState.setValue(KeyboardTransition.NONE);
        this.focusController.clearFocus(false);
        SoftwareKeyboardController keyboard = this.keyboardController;
        // A null keyboard controller skips only the hide, and the id is still written.
        if (keyboard != null) {
            keyboard.hide();
        }
        // The id is written last, after the focus and keyboard changes have been requested.
        this.targetIdState.setValue(event.id);
        return Unit.INSTANCE;
    }
}
