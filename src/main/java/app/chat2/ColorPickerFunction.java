/*
 * Captures the arguments for ButtonsKt.colorPicker and replays them when Compose invokes it with a
 * Composer; the second invoke argument is ignored. flags is stored and passed as
 * updateChangedFlags(flags | 1), so the caller's changed bits are forwarded with bit 0 forced on.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorPickerFunction implements Function2 {
    public final Function0 action;
    public final Function2 content;
    public final float size;
    public final ComposableLambda slot;
    public final int flags;

    public ColorPickerFunction(Function0 action, Function2 content, float size, ComposableLambda slot, int flags) {
        this.action = action;
        this.content = content;
        this.size = size;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showColorPicker((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showColorPicker(Composer composer) {
        // The composer is passed after slot, and invoke always returns Unit.INSTANCE.
        ButtonsKt.colorPicker(this.action, this.content, this.size, this.slot, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
    }
}
