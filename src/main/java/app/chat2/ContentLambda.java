/*
 * Draws one of two ChatMessageKt composables for a conversation event and a modifier, chosen by
 * the variant fixed at construction. Variant 0 draws LoadingIndicator, while 1 and any other value
 * draw EventBody. Each branch passes a changed value of exactly 1 through updateChangedFlags and
 * returns Unit.
 */
package app.chat2;

import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final ConversationEventEntity $event;
    public final Modifier $modifier;

    /**
     * n2 selects the variant, and the event and modifier go to whichever composable it picks.
     */
    public ContentLambda(ConversationEventEntity conversationEventEntity, Modifier modifier, int n, int n2) {
        this.variant = n2;
        this.$event = conversationEventEntity;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // Example: variant 3 falls to the default branch and draws EventBody, the same as variant
        // 1.
        switch (this.variant) {
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.LoadingIndicator(this.$event, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.EventBody(this.$event, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.EventBody(this.$event, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
