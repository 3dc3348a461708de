/*
 * Disposable-effect result whose dispose copies the variant into a local and returns; the three
 * private helpers have empty bodies.
 */
package app.chat2;

import androidx.compose.runtime.DisposableEffectResult;

// Disposal does nothing for any variant.
public final class NoOpCallback implements DisposableEffectResult {
    public final int variant;

    /**
     * Any int is accepted as the variant, and every value behaves the same.
     */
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
    public final void dispose() {
        final int variant = this.variant;
    }
}
