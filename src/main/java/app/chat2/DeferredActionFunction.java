/*
 * One composable lambda class serving two calls, chosen by which constructor ran. The event and
 * loader constructor sets kind 0 and renders ChatMessageKt.messageContent. The title and subtitle
 * constructor sets kind 1 and renders ButtonsKt.titledContent. first, second and content are
 * stored untyped and cast back in the matching show method, so each kind depends on its own
 * constructor having filled them.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredActionFunction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function0 action;
    public final Function content;
    public final int flags;

    public DeferredActionFunction(messaging.storage.ConversationEventEntity event, BitmapLoader bitmapLoader, Function0 action, Function0 secondAction, int flags) {
        this.kind = 0;
        this.first = event;
        this.second = bitmapLoader;
        this.action = action;
        this.content = secondAction;
        this.flags = flags;
    }

    /**
     * The changed argument is dropped. Kind 1 always passes updateChangedFlags(3127) and forwards
     * flags as the final argument.
     */
    public DeferredActionFunction(String title, String subtitle, Function0 action, ComposableLambda slot, int changed, int flags) {
        this.kind = 1;
        this.first = title;
        this.second = subtitle;
        this.action = action;
        this.content = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the titled path. Only the two constructors set kind, and
        // they set it to 0 or 1.
        switch (this.kind) {
            case 0:
                showMessageContent((Composer) obj);
                return Unit.INSTANCE;
            default:
                showTitledContent((Composer) obj);
                return Unit.INSTANCE;
        }
    }

    private void showMessageContent(Composer composer) {
        // Here flags is merged into the changed value as flags | 1, unlike the titled path.
        ChatMessageKt.messageContent((messaging.storage.ConversationEventEntity) this.first, (BitmapLoader) this.second, this.action, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }

    private void showTitledContent(Composer composer) {
        ButtonsKt.titledContent((String) this.first, (String) this.second, this.action, (ComposableLambda) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(3127), this.flags);
    }
}
