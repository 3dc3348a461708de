package app.chat2;

/**
 * Clears both pending states, reports this event's id, hides the panel, and then moves focus and
 * the keyboard to text input.
 */
public final class DisconnectAction implements B5.a_2 {
    public final messaging.storage.ConversationEventEntity event;
    public final B5.Function1 onEventSelected;
    public final M0.MutableState firstPendingState;
    public final M0.MutableState secondPendingState;
    public final d1.p_2 focusRequester;
    public final w1.F0_2 keyboardController;
    public final M0.MutableState panelVisibleState;
    public final M0.MutableState transitionState;

    public DisconnectAction(messaging.storage.ConversationEventEntity event, B5.Function1 onEventSelected, M0.MutableState firstPendingState,
            M0.MutableState secondPendingState, d1.p_2 focusRequester, w1.F0_2 keyboardController,
            M0.MutableState panelVisibleState, M0.MutableState transitionState) {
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
    public final Object a() {
        messaging.storage.ConversationEventEntity event = this.event;
        // Both pending values are cleared before onEventSelected runs, so the callback already
        // sees them as null.
        this.firstPendingState.setValue(null);
        this.secondPendingState.setValue(null);
        this.onEventSelected.invoke(event.id);
        this.panelVisibleState.setValue(Boolean.FALSE);
        this.transitionState.setValue(ErrorKind.TO_KEYBOARD);
        d1.p_2.b(this.focusRequester);
        w1.F0_2 keyboard = this.keyboardController;
        // A null keyboard controller skips only this call. Focus has already been requested above.
        if (keyboard != null) {
            ((w1.k0_2) keyboard).b();
        }
        return n5.Unit.INSTANCE;
    }
}
