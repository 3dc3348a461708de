/*
 * Captures a conversation event, a time value, a highlight flag and a modifier, and repeats
 * ChatMessageKt.MessageItem with them each time it is invoked with a Composer, returning Unit.
 */
package app.chat2;

import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final int $$default;
    public final int $$changed;
    public final ConversationEventEntity $event;
    public final boolean $highlighted;
    public final Modifier $modifier;
    public final long $timeMillis;

    public LayoutLambda(ConversationEventEntity conversationEventEntity, long l, boolean b, Modifier modifier, int n, int n2) {
        this.$event = conversationEventEntity;
        this.$timeMillis = l;
        this.$highlighted = b;
        this.$modifier = modifier;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        // Only the first argument is read, and it must be a Composer.
        final Composer composer = (Composer) o1;
        // $$changed is ORed with 1 before updateChangedFlags; $$default reaches MessageItem unchanged as its
        // last argument.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments follow constructor order: event, time, highlight flag and modifier, then the
        // composer and the two flag values.
        ChatMessageKt.MessageItem(this.$event, this.$timeMillis, this.$highlighted, this.$modifier, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
