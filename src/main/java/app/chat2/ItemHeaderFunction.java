package app.chat2;

/**
 * Composable wrapper for MessageCard. The two events, label, loader, content, player and callbacks
 * are all fixed at construction.
 */
public final class ItemHeaderFunction implements B5.Function2 {
    public final messaging.storage.ConversationEventEntity event;
    public final messaging.storage.ConversationEventEntity otherEvent;
    public final String label;
    public final BitmapLoader bitmapLoader;
    public final B5.Function2 content;
    public final AudioPlayer audioPlayer;
    public final B5.Function1 callback;
    public final B5.a_2 action;
    public final int flags;

    public ItemHeaderFunction(messaging.storage.ConversationEventEntity event, messaging.storage.ConversationEventEntity otherEvent, String label, BitmapLoader bitmapLoader, B5.Function2 content, AudioPlayer audioPlayer, B5.Function1 callback, B5.a_2 action, int flags) {
        this.event = event;
        this.otherEvent = otherEvent;
        this.label = label;
        this.bitmapLoader = bitmapLoader;
        this.content = content;
        this.audioPlayer = audioPlayer;
        this.callback = callback;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showMessageCard((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showMessageCard(M0.Composer composer) {
        // flags | 1 forces the lowest bit on, so 6 becomes 7 and an odd value is unchanged.
        ChatMessageKt.MessageCard(this.event, this.otherEvent, this.label, this.bitmapLoader, this.content, this.audioPlayer, this.callback, this.action, composer, M0.A_2.F(this.flags | 1));
    }
}
