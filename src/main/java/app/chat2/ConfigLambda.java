package app.chat2;

public final class ConfigLambda implements B5.e_2 {
    public final int $$changed;
    public final int $$default;
    public final U0.e_2 $icon;
    public final B5.a_2 $onClick;
    public final B5.a_2 $onLongClick;
    public final String $subtitle;
    public final String $title;
    public final boolean $enabled;

    public ConfigLambda(boolean b, B5.a_2 action, B5.a_2 action2, String str, String str2, U0.e_2 contentSlot, int n, int n2) {
        this.$enabled = b;
        this.$onClick = action;
        this.$onLongClick = action2;
        this.$title = str;
        this.$subtitle = str2;
        this.$icon = contentSlot;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // $$changed is ORed with 1; $$default goes unchanged as the last argument.
        final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
        // $onClick and $onLongClick share a type, as do $title and $subtitle, so a swapped order
        // would still compile.
        ButtonsKt.ConfigButton(this.$enabled, this.$onClick, this.$onLongClick, this.$title, this.$subtitle, this.$icon, composer, updateChangedFlags, this.$$default);
        return n5.o_2.a;
    }
}
