package app.chat2;

/**
 * Closes the panel, clears focus, hides the keyboard when one exists, and then records this
 * event's id as the target.
 */
public final class ResetStateAction implements B5.a_2 {
    public final messaging.storage.ConversationEventEntity event;
    public final d1.i_2 focusController;
    public final w1.F0_2 keyboardController;
    public final M0.MutableState panelVisibleState;
    public final M0.MutableState transitionState;
    public final M0.MutableState targetIdState;

    public ResetStateAction(messaging.storage.ConversationEventEntity event, d1.i_2 focusController, w1.F0_2 keyboardController,
            M0.MutableState panelVisibleState, M0.MutableState transitionState, M0.MutableState targetIdState) {
        this.event = event;
        this.focusController = focusController;
        this.keyboardController = keyboardController;
        this.panelVisibleState = panelVisibleState;
        this.transitionState = transitionState;
        this.targetIdState = targetIdState;
    }

    @Override
    public final Object a() {
        messaging.storage.ConversationEventEntity event = this.event;
        this.panelVisibleState.setValue(Boolean.FALSE);
        this.transitionState.setValue(ErrorKind.NONE);
        ((d1.k_2) this.focusController).c(8, true, true);
        w1.F0_2 keyboard = this.keyboardController;
        // The keyboard controller may be null. Then only the keyboard step is skipped, and the
        // target id is still written.
        if (keyboard != null) {
            ((w1.k0_2) keyboard).a();
        }
        // This is written last, after the panel and transition have been reset.
        this.targetIdState.setValue(event.id);
        return n5.Unit.INSTANCE;
    }
}
