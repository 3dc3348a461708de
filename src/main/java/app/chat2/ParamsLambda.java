package app.chat2;

public final class ParamsLambda implements B5.e_2 {
    public final long $animationMillis;
    public final int $changed;
    public final float $cornerRadius;
    public final float $elevation;
    public final boolean $enabled;
    public final int $mask0;
    public final B5.a_2 $onClick;
    public final boolean $selected;
    public final C0.d_2 $shape;
    public final String $title;

    public ParamsLambda(boolean z, String str, boolean z2, float f, long j, C0.d_2 shape, float f2, B5.a_2 action, int n, int n2) {
        this.$selected = z;
        this.$title = str;
        this.$enabled = z2;
        this.$cornerRadius = f;
        this.$animationMillis = j;
        this.$shape = shape;
        this.$elevation = f2;
        this.$onClick = action;
        this.$changed = n;
        this.$mask0 = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // The captured $changed is ORed with 1 before M0.A_2.F; $mask0 reaches SelectionCard
        // unchanged.
        final int updateChangedFlags = M0.A_2.F(this.$changed | 1);
        // Argument order must match SelectionCard's parameters; several share types, so a swap
        // would still compile.
        MediaButtons.SelectionCard(this.$selected, this.$title, this.$enabled, this.$cornerRadius, this.$animationMillis, this.$shape, this.$elevation, this.$onClick, composer, updateChangedFlags, this.$mask0);
        return n5.o_2.a;
    }
}
