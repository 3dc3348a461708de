/*
 * Stores the visibility flag, the event and seven actions for ChatMessageKt.messageActionMenu, and
 * calls it when Compose invokes the lambda with a Composer. All seven actions are Function0, so
 * only position ties each one to a menu entry. Reordering the constructor arguments swaps handlers
 * without any compile error. flags is kept and forwarded as updateChangedFlags(flags | 1).
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemMenuFunction implements Function2 {
    public final boolean visible;
    public final messaging.storage.ConversationEventEntity event;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final int flags;

    public ItemMenuFunction(boolean visible, messaging.storage.ConversationEventEntity event, Function0 firstAction, Function0 secondAction,
            Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction,
            int flags) {
        this.visible = visible;
        this.event = event;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showMessageActionMenu((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showMessageActionMenu(Composer composer) {
        // The actions are passed first to seventh in the order they were received, and the second
        // invoke argument is unused.
        ChatMessageKt.messageActionMenu(this.visible, this.event, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
