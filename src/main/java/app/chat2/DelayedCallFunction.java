package app.chat2;

/**
 * Composable wrapper for delayedCall. Only the delay is kept from the constructor.
 */
public final class DelayedCallFunction implements B5.Function2 {
    public final long delay;

    public DelayedCallFunction(int flags, long delay) {
        this.delay = delay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showDelayedCall((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showDelayedCall(M0.Composer composer) {
        ButtonsKt.delayedCall(this.delay, composer, M0.A_2.F(1));
    }
}
