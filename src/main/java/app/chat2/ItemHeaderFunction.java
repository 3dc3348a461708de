/*
 * Holds the eight arguments for ChatMessageKt.MessageCard and replays them when Compose invokes it
 * with a Composer, ignoring invoke's second argument. The two event fields share a type, so only
 * the constructor's argument order decides which one MessageCard receives first. flags is stored
 * and passed as updateChangedFlags(flags | 1), so the caller's changed bits are forwarded with bit
 * 0 set.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemHeaderFunction implements Function2 {
    public final messaging.storage.ConversationEventEntity event;
    public final messaging.storage.ConversationEventEntity otherEvent;
    public final String label;
    public final BitmapLoader bitmapLoader;
    public final Function2 content;
    public final AudioPlayer audioPlayer;
    public final Function1 callback;
    public final Function0 action;
    public final int flags;

    public ItemHeaderFunction(messaging.storage.ConversationEventEntity event, messaging.storage.ConversationEventEntity otherEvent, String label, BitmapLoader bitmapLoader, Function2 content, AudioPlayer audioPlayer, Function1 callback, Function0 action, int flags) {
        this.event = event;
        this.otherEvent = otherEvent;
        this.label = label;
        this.bitmapLoader = bitmapLoader;
        this.content = content;
        this.audioPlayer = audioPlayer;
        this.callback = callback;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showMessageCard((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showMessageCard(Composer composer) {
        // Arguments go out in constructor order, with the composer after action. Every field is
        // final, so a change needs a new instance.
        ChatMessageKt.MessageCard(this.event, this.otherEvent, this.label, this.bitmapLoader, this.content, this.audioPlayer, this.callback, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
