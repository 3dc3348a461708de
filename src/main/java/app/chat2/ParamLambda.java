package app.chat2;

/**
 * Restart lambda for divider composables. Kind 0 is messageDivider and any other kind is divider.
 */
public final class ParamLambda implements B5.e_2 {

    public final int kind; // selects which composable is restarted
    public final int arg2;
    public final Y0.r_2 target;

    public ParamLambda(final Y0.r_2 modifier, final int flags, final int kind) {
        this.kind = kind;
        this.target = modifier;
        this.arg2 = flags;
    }

    // Restarts the composable selected by kind
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (kind) {
            case 0: {
                final M0.s_2 composer = (M0.s_2) p1;
                ((Number) p2).intValue();
                // Bit 0 of the stored flags is set before the flags go through M0.A_2.F, the same
                // on both branches.
                final int updatedFlags = M0.A_2.F(this.arg2 | 0x1);
                ChatMessageKt.messageDivider(this.target, composer, updatedFlags);
                return n5.o_2.a;
            }
            default: {
                final M0.s_2 composer = (M0.s_2) p1;
                ((Number) p2).intValue();
                final int updatedFlags = M0.A_2.F(this.arg2 | 0x1);
                ButtonsKt.divider(this.target, composer, updatedFlags);
                return n5.o_2.a;
            }
        }
    }
}
