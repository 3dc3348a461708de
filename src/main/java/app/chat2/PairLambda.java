/*
 * Draws one of two media message composables for a conversation event with a bitmap loader:
 * variant 0 draws ChatMessageKt.VideoMessage, and any other value draws MediaMessage. Each call
 * passes a changed value of exactly 1 through updateChangedFlags and returns Unit.
 */
package app.chat2;

import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairLambda implements Function2 {
    public final int variant;
    public final BitmapLoader $bitmapLoader;
    public final ConversationEventEntity $event;

    /**
     * n2 becomes the variant, and the event and loader go to whichever composable it selects.
     */
    public PairLambda(ConversationEventEntity conversationEventEntity, BitmapLoader bitmapLoader, int n, int n2) {
        this.variant = n2;
        this.$event = conversationEventEntity;
        this.$bitmapLoader = bitmapLoader;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        switch (this.variant) {
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.VideoMessage(this.$event, this.$bitmapLoader, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.MediaMessage(this.$event, this.$bitmapLoader, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
