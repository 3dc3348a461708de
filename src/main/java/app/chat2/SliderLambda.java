package app.chat2;

public final class SliderLambda implements B5.e_2 {
    public final U0.e_2 $content;
    public final int $$changed;
    public final B5.a_2 $onDragStart;
    public final B5.c_2 $onValueChange;
    public final B5.c_2 $onValueCommit;
    public final float $value;

    public SliderLambda(B5.a_2 action, B5.c_2 valueCallback, B5.c_2 valueCallback2, float f, U0.e_2 contentSlot, int n) {
        this.$onDragStart = action;
        this.$onValueChange = valueCallback;
        this.$onValueCommit = valueCallback2;
        this.$value = f;
        this.$content = contentSlot;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // $$changed is ORed with 1 before M0.A_2.F; the other captures pass unchanged.
        final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
        // $onValueChange and $onValueCommit share a type; keep change before commit to match
        // Slider's parameters.
        ButtonsKt.Slider(this.$onDragStart, this.$onValueChange, this.$onValueCommit, this.$value, this.$content, composer, updateChangedFlags);
        return n5.o_2.a;
    }
}
