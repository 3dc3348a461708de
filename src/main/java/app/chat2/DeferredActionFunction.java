package app.chat2;

/**
 * One class backs two composable wrappers, and kind picks which one invoke renders. Kind 0 holds
 * an event and a BitmapLoader in first and second; kind 1 holds a title and a subtitle there.
 */
public final class DeferredActionFunction implements B5.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final B5.a_2 action;
    public final n5.c_2 content;
    public final int flags;

    public DeferredActionFunction(messaging.storage.ConversationEventEntity event, BitmapLoader bitmapLoader, B5.a_2 action, B5.a_2 secondAction, int flags) {
        this.kind = 0;
        this.first = event;
        this.second = bitmapLoader;
        this.action = action;
        this.content = secondAction;
        this.flags = flags;
    }

    public DeferredActionFunction(String title, String subtitle, B5.a_2 action, U0.e_2 slot, int changed, int flags) {
        this.kind = 1;
        this.first = title;
        this.second = subtitle;
        this.action = action;
        this.content = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the titled branch. The casts in each branch depend on which
        // constructor set kind.
        switch (this.kind) {
            case 0:
                showMessageContent((M0.Composer) obj);
                return n5.Unit.INSTANCE;
            default:
                showTitledContent((M0.Composer) obj);
                return n5.Unit.INSTANCE;
        }
    }

    private void showMessageContent(M0.Composer composer) {
        // flags | 1 forces the lowest bit on, so flags 6 becomes 7.
        ChatMessageKt.messageContent((messaging.storage.ConversationEventEntity) this.first, (BitmapLoader) this.second, this.action, (B5.a_2) this.content, composer, M0.A_2.F(this.flags | 1));
    }

    private void showTitledContent(M0.Composer composer) {
        ButtonsKt.titledContent((String) this.first, (String) this.second, this.action, (U0.e_2) this.content, composer, M0.A_2.F(3127), this.flags);
    }
}
