package app.chat2;

/**
 * Composable wrapper for composeRow using the stored holder, index, enabled flag and three
 * actions. The flags argument is not stored, and the call always passes M0.A_2.F(3073).
 */
public final class ComposeRowFunction implements B5.Function2 {
    public final ByteHolder holder;
    public final int index;
    public final boolean enabled;
    public final B5.a_2 firstAction;
    public final B5.a_2 secondAction;
    public final B5.a_2 thirdAction;

    public ComposeRowFunction(ByteHolder holder, int index, boolean enabled, B5.a_2 firstAction, B5.a_2 secondAction, B5.a_2 thirdAction, int flags) {
        this.holder = holder;
        this.index = index;
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showComposeRow((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showComposeRow(M0.Composer composer) {
        ButtonsKt.composeRow(this.holder, this.index, this.enabled, this.firstAction, this.secondAction, this.thirdAction, composer, M0.A_2.F(3073));
    }
}
