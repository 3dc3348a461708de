package app.chat2;

import messaging.storage.ConversationEventEntity;

public final class ContentLambda implements B5.e_2 {
    public final int variant;
    public final ConversationEventEntity $event;
    public final Y0.r_2 $modifier;

    public ContentLambda(ConversationEventEntity conversationEventEntity, Y0.r_2 modifier, int n, int n2) {
        this.variant = n2;
        this.$event = conversationEventEntity;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // Variant 0 shows LoadingIndicator; 1 and any other value render EventBody, so unknown
        // variants fall back to the event body.
        switch (this.variant) {
            case 0: {
                // Flags always start from 1 here rather than from a captured value.
                final int updateChangedFlags = M0.A_2.F(1);
                ChatMessageKt.LoadingIndicator(this.$event, this.$modifier, composer, updateChangedFlags);
                return n5.o_2.a;
            }
            case 1: {
                final int updateChangedFlags = M0.A_2.F(1);
                ChatMessageKt.EventBody(this.$event, this.$modifier, composer, updateChangedFlags);
                return n5.o_2.a;
            }
            default: {
                final int updateChangedFlags = M0.A_2.F(1);
                ChatMessageKt.EventBody(this.$event, this.$modifier, composer, updateChangedFlags);
                return n5.o_2.a;
            }
        }
    }
}
