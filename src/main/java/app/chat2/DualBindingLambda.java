/*
 * Packs one of two deferred composable calls into a single Function2. Kind 0 draws the
 * pinned-message header for a conversation event, and kind 1 draws the icon for a delivery status.
 * Each constructor fixes the kind and spreads its arguments over the shared primary, secondary and
 * flag fields. invoke reads them back with the casts that match that kind.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;

public final class DualBindingLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the pinned header, 1 for the status icon. invoke treats
     * every value other than 0 as the icon case.
     */
    public final int kind;
    public final Object primary;
    public final int firstFlag;
    public final Object secondary;
    public final int secondFlag;

    public DualBindingLambda(DeliveryStatus deliveryStatus, Modifier modifier2, int changed, int defaults) {
        kind = 1;
        primary = deliveryStatus;
        secondary = modifier2;
        firstFlag = changed;
        secondFlag = defaults;
    }

    public DualBindingLambda(ConversationEventEntity conversationEventEntity, int first, int second, Function0 action, int defaults) {
        kind = 0;
        primary = conversationEventEntity;
        firstFlag = first;
        secondFlag = second;
        secondary = action;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                {
                    Composer $composer = (Composer) composer;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    ConversationEventEntity it = (ConversationEventEntity) this.primary;
                    int second = this.secondFlag;
                    Function0 action = (Function0) this.secondary;
                    ChatMessageKt.pinnedMessageHeader(it, this.firstFlag, second, action, $composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) composer;
                    // Only the icon path sets the low bit of its stored flags before calling
                    // updateChangedFlags. The header path calls updateChangedFlags(1) and passes
                    // firstFlag and secondFlag on as ordinary arguments.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(this.firstFlag | 1);
                    Modifier modifier = (Modifier) this.secondary;
                    int second = this.secondFlag;
                    ChatMessageKt.MessageTypeIcon((DeliveryStatus) this.primary, modifier, $composer, flags, second);
                    return Unit.INSTANCE;
                }
        }
    }
}
