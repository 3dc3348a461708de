/*
 * Replays one revealSensitivePhoto call for a composer. The captured flag, enabled value and
 * action pass through unchanged, with the stored flags plus bit 0 as the final argument.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

public final class ScopedAction implements Function2 {
    public final boolean flag;
    public final boolean enabled;
    public final Function0 action;
    public final int flags;

    public ScopedAction(boolean p0, boolean p1, Function0 p2, int p3) {
        this.flag = p0;
        this.enabled = p1;
        this.action = p2;
        this.flags = p3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is cast to Integer only so that a wrong or null argument fails here. Its value is
        // unused.
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is forced on. For example, flags=6 passes updateChangedFlags(7).
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean enabled = this.enabled;
        Function0 action = this.action;
        ChatMessageKt.revealSensitivePhoto(this.flag, enabled, action, composer, i);
        return Unit.INSTANCE;
    }
}
