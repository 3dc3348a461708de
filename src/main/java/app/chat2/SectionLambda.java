package app.chat2;

import messaging.storage.ConversationEventEntity;

public final class SectionLambda implements B5.e_2 {
    public final int variant;
    public final Object $subject;
    public final boolean $showTimestamp;

    /**
     * Variant 0: $subject is the event rendered by MessageItem.
     */
    public SectionLambda(ConversationEventEntity event, boolean b) {
        this.variant = 0;
        this.$subject = event;
        this.$showTimestamp = b;
    }

    /**
     * Variant 1: $subject is the modifier handed to Section.
     */
    public SectionLambda(boolean b, Y0.r_2 modifier, int n) {
        this.variant = 1;
        this.$showTimestamp = b;
        this.$subject = modifier;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        // invoke casts $subject by variant, so the constructor used fixes its type.
        switch (this.variant) {
            case 0: {
                final M0.s_2 composer = (M0.s_2) o1;
                final int changed = (Integer) o2;
                // Skips the content when the composer reports nothing to recompose.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    // Color, modifier and the flags 25008 and 0 are fixed; only the event and
                    // $showTimestamp vary.
                    final long color = f1.o_2.b;
                    final Y0.r_2 modifier = androidx.compose.foundation.layout.a_2.i(Y0.o_2.a, 7, 3);
                    ChatMessageKt.MessageItem((ConversationEventEntity) this.$subject, color, this.$showTimestamp, modifier, composer, 25008, 0);
                } else {
                    composer.U();
                }
                return n5.o_2.a;
            }
            default: {
                final M0.s_2 composer = (M0.s_2) o1;
                final int updateChangedFlags = M0.A_2.F(1);
                // Here $showTimestamp is passed as Section's first argument.
                ButtonsKt.Section(this.$showTimestamp, (Y0.r_2) this.$subject, composer, updateChangedFlags);
                return n5.o_2.a;
            }
        }
    }
}
