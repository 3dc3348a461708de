package app.chat2;

// Disposal does nothing for any variant.
public final class NoOpCallback implements M0.L_2 {
    public final int variant;

    public NoOpCallback(int n) {
        this.variant = n;
    }

    private final void noOpOne() {
    }

    private final void noOpTwo() {
    }

    private final void noOpThree() {
    }

    @Override
    public final void a() {
        // Reading variant has no effect; every variant behaves the same.
        final int variant = this.variant;
    }
}
