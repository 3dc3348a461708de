/*
 * Captures everything one chat message row needs and replays it into ChatMessageKt.MessageItem
 * each time a Composer invokes this object. The stored values fall into three groups. The first is
 * the message event and the event it replies to. The second is display input such as the partner
 * name, the media loaders and the audio player. The third is the callbacks for row gestures and
 * menu actions. Nothing is computed here: invoke forwards all twenty-four fields in constructor
 * order, then the composer and a changed value derived from a fixed constant.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;

public final class ChatContentLambda implements Function2 {
    public final ConversationEventEntity event;
    public final ConversationEventEntity replyTarget;
    public final String partnerName;
    public final BitmapLoader loader;
    public final Function2 loadMedia;
    public final AudioPlayer audioPlayer;
    public final Function1 onVoiceDone;
    /**
     * The four display flags are final, so an instance reflects one selection, highlight,
     * selection-mode and menu state; a different state needs a new instance.
     */
    public final boolean selected;
    public final boolean highlighted;
    public final boolean selecting;
    public final boolean menuOpen;
    public final Function0 onLongPress;
    public final Function0 onMenuDismiss;
    public final Function0 onReply;
    public final Function0 onJump;
    public final Function0 onPin;
    public final Function0 onEdit;
    public final Function0 onCopy;
    public final Function0 onDelete;
    public final Function0 onSelect;
    /**
     * onRetry takes one argument, unlike the other menu callbacks, which take none.
     */
    public final Function1 onRetry;
    public final Function0 onOpenMedia;
    public final Function0 onToggleSelection;
    public final Function0 onAddToSelection;

    public ChatContentLambda(ConversationEventEntity event, ConversationEventEntity replyTarget, String partnerName, BitmapLoader loader, Function2 loadMedia, AudioPlayer audioPlayer, Function1 onVoiceDone, boolean selected, boolean highlighted, boolean selecting, boolean menuOpen, Function0 onLongPress, Function0 onMenuDismiss, Function0 onReply, Function0 onJump, Function0 onPin, Function0 onEdit, Function0 onCopy, Function0 onDelete, Function0 onSelect, Function1 onRetry, Function0 onOpenMedia, Function0 onToggleSelection, Function0 onAddToSelection, int i) {
        this.event = event;
        this.replyTarget = replyTarget;
        this.partnerName = partnerName;
        this.loader = loader;
        this.loadMedia = loadMedia;
        this.audioPlayer = audioPlayer;
        this.onVoiceDone = onVoiceDone;
        this.selected = selected;
        this.highlighted = highlighted;
        this.selecting = selecting;
        this.menuOpen = menuOpen;
        this.onLongPress = onLongPress;
        this.onMenuDismiss = onMenuDismiss;
        this.onReply = onReply;
        this.onJump = onJump;
        this.onPin = onPin;
        this.onEdit = onEdit;
        this.onCopy = onCopy;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onOpenMedia = onOpenMedia;
        this.onToggleSelection = onToggleSelection;
        this.onAddToSelection = onAddToSelection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value comes from a fixed constant run through updateChangedFlags, not from
        // the fields, so it is the same on every invocation.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1835009);
        // Argument order must match MessageItem's parameter list exactly, because many
        // neighbouring arguments share the type Function0 and a swap would still compile.
        ChatMessageKt.MessageItem(this.event, this.replyTarget, this.partnerName, this.loader, this.loadMedia, this.audioPlayer, this.onVoiceDone, this.selected, this.highlighted, this.selecting, this.menuOpen, this.onLongPress, this.onMenuDismiss, this.onReply, this.onJump, this.onPin, this.onEdit, this.onCopy, this.onDelete, this.onSelect, this.onRetry, this.onOpenMedia, this.onToggleSelection, this.onAddToSelection, composer, changed);
        return Unit.INSTANCE;
    }
}
