package app.chat2;

public final class DialogLambda implements B5.e_2 {
    public final int $changed;
    public final B5.a_2 $onClick;
    public final boolean $selected;
    public final float $weight;
    public final String $label;

    public DialogLambda(String str, boolean b, float f, B5.a_2 action, int n) {
        this.$label = str;
        this.$selected = b;
        this.$weight = f;
        this.$onClick = action;
        this.$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // The captured $changed is ORed with 1; the other captures reach LabeledTab in constructor
        // order.
        final int updateChangedFlags = M0.A_2.F(this.$changed | 1);
        MediaButtons.LabeledTab(this.$label, this.$selected, this.$weight, this.$onClick, composer, updateChangedFlags);
        return n5.o_2.a;
    }
}
