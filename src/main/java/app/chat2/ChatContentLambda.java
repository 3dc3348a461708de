package app.chat2;

import B5.a_2;
import B5.c_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import messaging.storage.ConversationEventEntity;
import n5.o_2;

/**
 * The constructor arguments are copied into fields in order. invoke passes all 24 of them to
 * MessageItem in that same order, followed by the composer. The trailing int is not stored.
 */
public final class ChatContentLambda implements e_2 {
    public final ConversationEventEntity theme;
    public final ConversationEventEntity colors;
    public final String title;
    public final PagerState messageList;
    public final e_2 content;
    public final AudioPlayer viewModel;
    public final c_2 onClick;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final boolean expanded;
    public final a_2 onAction;
    public final a_2 onCancel;
    public final a_2 onConfirm;
    public final a_2 onDismiss;
    public final a_2 onSelect;
    public final a_2 onRetry;
    public final a_2 onOpen;
    public final a_2 onClose;
    public final a_2 onToggle;
    public final c_2 onInput;
    public final a_2 onShare;
    public final a_2 onLeading;
    public final a_2 onTrailing;

    /**
     * The order matters. Swapping two arguments of the same type, such as two booleans or two
     * callbacks, still compiles but wires the wrong handler.
     */
    public ChatContentLambda(ConversationEventEntity conversationEventEntity, ConversationEventEntity conversationEventEntity2, String str, PagerState pagerState, e_2 composeLambda, AudioPlayer audioPlayer, c_2 valueCallback, boolean z, boolean z2, boolean z3, boolean z4, a_2 action, a_2 action2, a_2 action3, a_2 action4, a_2 action5, a_2 action6, a_2 action7, a_2 action8, a_2 action9, c_2 valueCallback2, a_2 action10, a_2 action11, a_2 action12, int i) {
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
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // The flag is the same constant on every call. Nothing from the second argument or from
        // the fields affects it.
        int changed = A_2.F(1835009);
        ChatMessageKt.MessageItem(this.theme, this.colors, this.title, this.messageList, this.content, this.viewModel, this.onClick, this.showHeader, this.showFooter, this.enabled, this.expanded, this.onAction, this.onCancel, this.onConfirm, this.onDismiss, this.onSelect, this.onRetry, this.onOpen, this.onClose, this.onToggle, this.onInput, this.onShare, this.onLeading, this.onTrailing, composer, changed);
        return o_2.a;
    }
}
