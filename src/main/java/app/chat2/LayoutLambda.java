package app.chat2;

import messaging.storage.ConversationEventEntity;

public final class LayoutLambda implements B5.e_2 {
    public final int $$default;
    public final int $$changed;
    public final ConversationEventEntity $event;
    public final boolean $highlighted;
    public final Y0.r_2 $modifier;
    public final long $timeMillis;

    public LayoutLambda(ConversationEventEntity conversationEventEntity, long l, boolean b, Y0.r_2 modifier, int n, int n2) {
        this.$event = conversationEventEntity;
        this.$timeMillis = l;
        this.$highlighted = b;
        this.$modifier = modifier;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // $$changed is ORed with 1 before M0.A_2.F; $$default reaches MessageItem unchanged as its
        // last argument.
        final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
        // $timeMillis fills MessageItem's long parameter, where SectionLambda passes a fixed
        // color.
        ChatMessageKt.MessageItem(this.$event, this.$timeMillis, this.$highlighted, this.$modifier, composer, updateChangedFlags, this.$$default);
        return n5.o_2.a;
    }
}
