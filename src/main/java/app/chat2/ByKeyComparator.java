package app.chat2;

import java.util.Comparator;
import messaging.storage.ConversationEventEntity;

/**
 * Orders events by pinUpdatedAtEpochMillis; every element must be a ConversationEventEntity.
 */
public final class ByKeyComparator implements Comparator {
    // Descending order: the second argument is compared against the first.
    @Override
    public final int compare(Object a, Object b) {
        return app.support.S2_2.a(((ConversationEventEntity) b).pinUpdatedAtEpochMillis, ((ConversationEventEntity) a).pinUpdatedAtEpochMillis);
    }
}
