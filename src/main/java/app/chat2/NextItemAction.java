package app.chat2;

import java.util.List;
import messaging.storage.ConversationEventEntity;

public final class NextItemAction implements B5.a_2 {
    public final ConversationEventEntity $event;
    public final List $items;
    public final int $index;
    public final M0.g0_2 $item$delegate;
    public final M0.g0_2 $nextId$delegate;

    public NextItemAction(ConversationEventEntity conversationEventEntity, List list, int n, M0.g0_2 mutableState, M0.g0_2 mutableState2) {
        this.$event = conversationEventEntity;
        this.$items = list;
        this.$index = n;
        this.$item$delegate = mutableState;
        this.$nextId$delegate = mutableState2;
    }

    @Override
    public final Object a() {
        this.$item$delegate.setValue(this.$event.id);
        final List items = this.$items;
        final int size = items.size();
        // The item after the current one, wrapping around to the first.
        this.$nextId$delegate.setValue(((ConversationEventEntity) items.get(size <= 1 ? 0 : (this.$index + 1) % size)).id);
        return n5.o_2.a;
    }
}
