/*
 * Recomposition lambda for one conversation event that selects a ChatMessageKt renderer by mode.
 * Mode 0 calls standaloneEmojiMessage, mode 2 calls MessageMetadata, and mode 1 or any value
 * outside 0 to 2 calls dimmedEmojiMessage. The owner entity is passed to each renderer unchanged.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ViewActionHandler implements Function2 {
    public final int mode;
    public final ConversationEventEntity owner;

    /**
     * The one-argument form always selects mode 1, the path that checks shouldExecute.
     */
    public ViewActionHandler(ConversationEventEntity owner) {
        this.mode = 1;
        this.owner = owner;
    }

    /**
     * index is accepted but not stored or used.
     */
    public ViewActionHandler(ConversationEventEntity owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.standaloneEmojiMessage(owner, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                // When the low two bits equal 2, the call counts as unchanged. For example, i=2 or
                // i=6 gives false, while i=0, 1 or 3 gives true.
                boolean changed = (i & 3) != 2;
                // When shouldExecute returns false, the group is skipped instead of rendered.
                if (composer.shouldExecute(changed, i & 1)) {
                    ConversationEventEntity conversation = owner;
                    // Passes 0 as flags, unlike the other modes, which pass updateChangedFlags(1).
                    ChatMessageKt.dimmedEmojiMessage(conversation, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.MessageMetadata(owner, composer, i);
                return Unit.INSTANCE;
            }
            // Same target as mode 1, but it skips the shouldExecute check and passes updateChangedFlags(1) instead of 0.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatMessageKt.dimmedEmojiMessage(owner, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
