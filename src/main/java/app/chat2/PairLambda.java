package app.chat2;

import messaging.storage.ConversationEventEntity;

public final class PairLambda implements B5.e_2 {
    public final int variant;
    public final BitmapLoader $bitmapLoader;
    public final ConversationEventEntity $event;

    public PairLambda(ConversationEventEntity conversationEventEntity, BitmapLoader bitmapLoader, int n, int n2) {
        this.variant = n2;
        this.$event = conversationEventEntity;
        this.$bitmapLoader = bitmapLoader;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // Variant 0 renders VideoMessage; every other value renders MediaMessage. Both get the
        // same event and bitmap loader.
        switch (this.variant) {
            case 0: {
                final int updateChangedFlags = M0.A_2.F(1);
                ChatMessageKt.VideoMessage(this.$event, this.$bitmapLoader, composer, updateChangedFlags);
                return n5.o_2.a;
            }
            default: {
                final int updateChangedFlags = M0.A_2.F(1);
                ChatMessageKt.MediaMessage(this.$event, this.$bitmapLoader, composer, updateChangedFlags);
                return n5.o_2.a;
            }
        }
    }
}
