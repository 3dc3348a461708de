package app.chat2;

/**
 * Composable wrapper for messageActionMenu. All seven actions share one type, so swapping two
 * constructor arguments silently rebinds menu entries.
 */
public final class ItemMenuFunction implements B5.Function2 {
    public final boolean visible;
    public final messaging.storage.ConversationEventEntity event;
    public final B5.a_2 firstAction;
    public final B5.a_2 secondAction;
    public final B5.a_2 thirdAction;
    public final B5.a_2 fourthAction;
    public final B5.a_2 fifthAction;
    public final B5.a_2 sixthAction;
    public final B5.a_2 seventhAction;
    public final int flags;

    public ItemMenuFunction(boolean visible, messaging.storage.ConversationEventEntity event, B5.a_2 firstAction, B5.a_2 secondAction,
            B5.a_2 thirdAction, B5.a_2 fourthAction, B5.a_2 fifthAction, B5.a_2 sixthAction, B5.a_2 seventhAction,
            int flags) {
        this.visible = visible;
        this.event = event;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showMessageActionMenu((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showMessageActionMenu(M0.Composer composer) {
        // flags | 1 forces the lowest bit on, so flags 0 becomes 1 and odd values stay the same.
        ChatMessageKt.messageActionMenu(this.visible, this.event, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, composer, M0.A_2.F(this.flags | 1));
    }
}
