package app.chat2;

/**
 * Starts editing this event's text. It loads the text into the field with the cursor at the end,
 * hides the panel, and brings up focus and the keyboard.
 */
public final class SubmitDraftAction implements B5.a_2 {
    public final messaging.storage.ConversationEventEntity event;
    public final B5.a_2 onEditStarted;
    public final M0.MutableState pendingState;
    public final M0.MutableState editingIdState;
    public final M0.MutableState textFieldState;
    public final d1.p_2 focusRequester;
    public final w1.F0_2 keyboardController;
    public final M0.MutableState panelVisibleState;
    public final M0.MutableState transitionState;

    public SubmitDraftAction(messaging.storage.ConversationEventEntity event, B5.a_2 onEditStarted, M0.MutableState pendingState,
            M0.MutableState editingIdState, M0.MutableState textFieldState, d1.p_2 focusRequester,
            w1.F0_2 keyboardController, M0.MutableState panelVisibleState, M0.MutableState transitionState) {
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
    public final Object a() {
        messaging.storage.ConversationEventEntity event = this.event;
        String text = event.text;
        // An event without text does nothing at all: no state changes, and onEditStarted is not
        // called.
        if (text != null) {
            this.pendingState.setValue(null);
            // onEditStarted runs before editingIdState and textFieldState are written.
            this.onEditStarted.a();
            this.editingIdState.setValue(event.id);
            // Length is used for both ends of the selection, so a 5-character text gives 5 and 5.
            int length = text.length();
            // Cursor placed at the end of the text
            L1.v_2 textValue = new L1.v_2(4, G1.H_2.b(length, length), text);
            this.textFieldState.setValue(textValue);
            this.panelVisibleState.setValue(Boolean.FALSE);
            this.transitionState.setValue(ErrorKind.TO_KEYBOARD);
            d1.p_2.b(this.focusRequester);
            w1.F0_2 keyboard = this.keyboardController;
            if (keyboard != null) {
                ((w1.k0_2) keyboard).b();
            }
        }
        return n5.Unit.INSTANCE;
    }
}
