/*
 * Click action that marks a conversation event as the current item and records the id of the item
 * after it in the list, so that two shared states are updated in a single call.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import messaging.storage.ConversationEventEntity;

public final class NextItemAction implements Function0 {
    public final ConversationEventEntity $event;
    public final List $items;
    public final int $index;
    public final MutableState $item$delegate;
    public final MutableState $nextId$delegate;

    public NextItemAction(ConversationEventEntity conversationEventEntity, List list, int n, MutableState mutableState, MutableState mutableState2) {
        this.$event = conversationEventEntity;
        this.$items = list;
        this.$index = n;
        this.$item$delegate = mutableState;
        this.$nextId$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The current id is set first, and it comes from the captured event rather than from the
        // list.
        this.$item$delegate.setValue(this.$event.id);
        final List items = this.$items;
        // The list must hold at least one item; with a single item, the next id is that item's own
        // id.
        final int size = items.size();
        // The item after the current one, wrapping around to the first.
        this.$nextId$delegate.setValue(((ConversationEventEntity) items.get(size <= 1 ? 0 : (this.$index + 1) % size)).id);
        return Unit.INSTANCE;
    }
}
