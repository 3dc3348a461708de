/*
 * Composable lambda for a toggle. Kind 0 renders ChatMessageKt.ToggleRow and any other kind
 * renders ChatMessageKt.ToggleIcon, both with the stored checked value and onToggle. The flags
 * argument is not stored, and each path uses its own fixed changed value.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleClickFunction implements Function2 {
    public final int kind;
    public final boolean checked;
    public final Function0 onToggle;

    public ToggleClickFunction(boolean checked, Function0 onToggle, int flags, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                showToggleRow((Composer) obj);
                return Unit.INSTANCE;
            default:
                showToggleIcon((Composer) obj);
                return Unit.INSTANCE;
        }
    }

    private void showToggleIcon(Composer composer) {
        ChatMessageKt.ToggleIcon(this.checked, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(391));
    }

    /**
     * The row and icon paths differ only in their target and in the changed value: 3127 here
     * against 391 for the icon.
     */
    private void showToggleRow(Composer composer) {
        ChatMessageKt.ToggleRow(this.checked, this.onToggle, composer, RecomposeScopeImplKt.updateChangedFlags(3127));
    }
}
