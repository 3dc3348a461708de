/*
 * Holds an enabled flag and a value callback so that ChatScreens.SwitchRow can be run again later
 * with the same arguments whenever a Composer invokes this object as a two-argument function.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function1 onClick;

    public BooleanLambda(boolean z, Function1 valueCallback, int i, int kind) {
        this.kind = kind;
        this.enabled = z;
        this.onClick = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every kind value, zero or any other, reaches the same SwitchRow call with
        // updateChangedFlags(1) as its changed argument, so kind does not change what is drawn.
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatScreens.SwitchRow(this.enabled, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ChatScreens.SwitchRow(this.enabled, this.onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
