package app.chat2;

/**
 * Composable wrapper for clickableItem using the stored holder, index, enabled flag, action and
 * modifier. The flags argument is not kept, and the call uses M0.A_2.F(3457).
 */
public final class ItemClickFunction implements B5.Function2 {
    public final ByteHolder holder;
    public final int index;
    public final boolean enabled;
    public final B5.a_2 action;
    public final Y0.r_2 modifier;

    public ItemClickFunction(ByteHolder holder, int index, boolean enabled, B5.a_2 action, Y0.r_2 modifier, int flags) {
        this.holder = holder;
        this.index = index;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showClickableItem((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showClickableItem(M0.Composer composer) {
        ButtonsKt.clickableItem(this.holder, this.index, this.enabled, this.action, this.modifier, composer, M0.A_2.F(3457));
    }
}
