/*
 * Captures the parameter section's label, range, enabled flag, loader and controller so Compose
 * can re-run ButtonsKt.paramSection with a Composer. Both switch branches make the same call, so
 * kind does not change what is rendered.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pairing.PairingController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the parameter section with its captured arguments.
 */
public final class ParamDispatcher implements Function2 {
    public final int kind;
    public final String label;
    public final int min;
    public final int max;
    public final boolean enabled;
    public final BitmapLoader loader;
    public final PairingController controller;
    public final int changed;

    public ParamDispatcher(String label, int min, int max, boolean enabled, BitmapLoader loader, PairingController controller, int changed, int kind) {
        this.kind = kind;
        this.label = label;
        this.min = min;
        this.max = max;
        this.enabled = enabled;
        this.loader = loader;
        this.controller = controller;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // Unboxing the second argument checks that it is an Integer; a null throws
                // NullPointerException.
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the stored mask is set before updateChangedFlags, so a changed of 0 is
                // passed as 1.
                ButtonsKt.paramSection(label, min, max, enabled, loader, controller, p0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here and repeats case 0's call.
            default: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();
                ButtonsKt.paramSection(label, min, max, enabled, loader, controller, p0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
