package app.chat2;

import java.io.Serializable;

public final class MixedLambda implements B5.e_2 {
    public final int variant;
    public final int $$changed;
    public final n5.c_2 $callback;
    public final Serializable $data;
    public final n5.c_2 $errorSlot;
    public final Object $label;
    public final Object $player;

    /**
     * The same slots hold different types per variant, so callers must pass ones matching n2.
     */
    public MixedLambda(Object label, Serializable data, Object player, n5.c_2 callback, n5.c_2 errorSlot, int n, int n2) {
        this.variant = n2;
        this.$label = label;
        this.$data = data;
        this.$player = player;
        this.$callback = callback;
        this.$errorSlot = errorSlot;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // Variant 0 casts the captures for ScreenPreviews.render, any other for VoiceBubble; a
        // capture of the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0: {
                final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
                ScreenPreviews.render((v0.s_2) this.$label, (ScreenMode) this.$data, (B5.a_2) this.$player, (B5.a_2) this.$callback, (B5.a_2) this.$errorSlot, composer, updateChangedFlags);
                return n5.o_2.a;
            }
            default: {
                final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
                ButtonsKt.VoiceBubble((String) this.$label, (byte[]) this.$data, (AudioPlayer) this.$player, (B5.c_2) this.$callback, (U0.e_2) this.$errorSlot, composer, updateChangedFlags);
                return n5.o_2.a;
            }
        }
    }
}
