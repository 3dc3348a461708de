/*
 * A Function0 that puts an event's body into the composer for editing. It writes the caller's
 * Compose states in a fixed order: clear pending, call onEditStarted, set the editing id and the
 * field text, hide the panel and set the transition, then request focus and the keyboard. Nothing
 * is kept in the object between calls, so each invoke reads event.body again.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts editing this event's text. It loads the text into the field with the cursor at the end,
 * hides the panel, and brings up focus and the keyboard.
 */
public final class StartEditAction implements Function0 {
    public final messaging.storage.ConversationEventEntity event;
    public final Function0 onEditStarted;
    public final MutableState pendingState;
    public final MutableState editingIdState;
    public final MutableState textFieldState;
    public final FocusRequester focusRequester;
    public final SoftwareKeyboardController keyboardController;
    public final MutableState panelVisibleState;
    public final MutableState transitionState;

    public StartEditAction(messaging.storage.ConversationEventEntity event, Function0 onEditStarted, MutableState pendingState,
            MutableState editingIdState, MutableState textFieldState, FocusRequester focusRequester,
            SoftwareKeyboardController keyboardController, MutableState panelVisibleState, MutableState transitionState) {
        this.event = event;
        this.onEditStarted = onEditStarted;
        this.pendingState = pendingState;
        this.editingIdState = editingIdState;
        this.textFieldState = textFieldState;
        this.focusRequester = focusRequester;
        this.keyboardController = keyboardController;
        this.panelVisibleState = panelVisibleState;
        this.transitionState = transitionState;
    }

    @Override
    public final Object invoke() {
        messaging.storage.ConversationEventEntity event = this.event;
        // The body is read once and used for both the text and its length, so the field's text and
        // its cursor always agree.
        String text = event.body;
        // An event without text does nothing at all: no state changes, and onEditStarted is not
        // called.
        if (text != null) {
            this.pendingState.setValue(null);
            // onEditStarted runs before editingIdState and textFieldState are written.
            this.onEditStarted.invoke();
            // editingIdState is written before the text, so the id is already set when the field
            // value changes.
            this.editingIdState.setValue(event.id);
            // Length is used for both ends of the selection, so a 5-character text gives 5 and 5.
            int length = text.length();
            // Cursor placed at the end of the text
            TextFieldValue textValue = ChatMessageKt.composerText(text, length);
            this.textFieldState.setValue(textValue);
            // The panel is closed and the transition set before focus is requested, in the same
            // order ReplyAction uses.
            this.panelVisibleState.setValue(Boolean.FALSE);
            this.transitionState.setValue(KeyboardTransition.TO_KEYBOARD);
            ChatMessageKt.requestFocus(this.focusRequester);
            SoftwareKeyboardController keyboard = this.keyboardController;
            // A null keyboard controller only skips show, because focus has already been
            // requested.
            if (keyboard != null) {
                keyboard.show();
            }
        }
        // Unit is returned on both paths, including the one without a body.
        return Unit.INSTANCE;
    }
}
