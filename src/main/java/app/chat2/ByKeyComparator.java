package app.chat2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import messaging.storage.ConversationEventEntity;

/**
 * Orders events by pinUpdatedAtEpochMillis; every element must be a ConversationEventEntity.
 */
public final class ByKeyComparator implements Comparator {
    // Descending order: the second argument is compared against the first.
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ConversationEventEntity) b).getPinUpdatedAtEpochMillis(), ((ConversationEventEntity) a).getPinUpdatedAtEpochMillis());
    }
}
