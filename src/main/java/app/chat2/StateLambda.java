package app.chat2;

public final class StateLambda implements B5.e_2 {
    public final boolean $selected;
    public final int $$changed;
    public final B5.a_2 $onClick;

    public StateLambda(boolean b, B5.a_2 action, int n) {
        this.$selected = b;
        this.$onClick = action;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // $$changed is ORed with 1 before M0.A_2.F; $selected and $onClick reach IconButton
        // unchanged.
        final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
        MediaButtons.IconButton(this.$selected, this.$onClick, composer, updateChangedFlags);
        return n5.o_2.a;
    }
}
