package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import messaging.storage.ConversationEventEntity;

/**
 * The constructor arguments are copied into fields in order. invoke passes all 24 of them to
 * MessageItem in that same order, followed by the composer. The trailing int is not stored.
 */
public final class ChatContentLambda implements Function2 {
    public final ConversationEventEntity theme;
    public final ConversationEventEntity colors;
    public final String title;
    public final BitmapLoader messageList;
    public final Function2 content;
    public final AudioPlayer viewModel;
    public final Function1 onClick;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final boolean expanded;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onSelect;
    public final Function0 onRetry;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onToggle;
    public final Function1 onInput;
    public final Function0 onShare;
    public final Function0 onLeading;
    public final Function0 onTrailing;

    /**
     * The order matters. Swapping two arguments of the same type, such as two booleans or two
     * callbacks, still compiles but wires the wrong handler.
     */
    public ChatContentLambda(ConversationEventEntity conversationEventEntity, ConversationEventEntity conversationEventEntity2, String str, BitmapLoader pagerState, Function2 composeLambda, AudioPlayer audioPlayer, Function1 valueCallback, boolean z, boolean z2, boolean z3, boolean z4, Function0 action, Function0 action2, Function0 action3, Function0 action4, Function0 action5, Function0 action6, Function0 action7, Function0 action8, Function0 action9, Function1 valueCallback2, Function0 action10, Function0 action11, Function0 action12, int i) {
        this.theme = conversationEventEntity;
        this.colors = conversationEventEntity2;
        this.title = str;
        this.messageList = pagerState;
        this.content = composeLambda;
        this.viewModel = audioPlayer;
        this.onClick = valueCallback;
        this.showHeader = z;
        this.showFooter = z2;
        this.enabled = z3;
        this.expanded = z4;
        this.onAction = action;
        this.onCancel = action2;
        this.onConfirm = action3;
        this.onDismiss = action4;
        this.onSelect = action5;
        this.onRetry = action6;
        this.onOpen = action7;
        this.onClose = action8;
        this.onToggle = action9;
        this.onInput = valueCallback2;
        this.onShare = action10;
        this.onLeading = action11;
        this.onTrailing = action12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag is the same constant on every call. Nothing from the second argument or from
        // the fields affects it.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1835009);
        ChatMessageKt.MessageItem(this.theme, this.colors, this.title, this.messageList, this.content, this.viewModel, this.onClick, this.showHeader, this.showFooter, this.enabled, this.expanded, this.onAction, this.onCancel, this.onConfirm, this.onDismiss, this.onSelect, this.onRetry, this.onOpen, this.onClose, this.onToggle, this.onInput, this.onShare, this.onLeading, this.onTrailing, composer, changed);
        return Unit.INSTANCE;
    }
}
