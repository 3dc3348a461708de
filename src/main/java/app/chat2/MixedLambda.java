/*
 * Serves two unrelated composable calls through one class, choosing by the variant fixed at
 * construction. Variant 0 casts its captures for ScreenPreviews.render: a v0.s_2 value, a
 * ScreenMode and three Function0 actions. Any other variant casts them for ButtonsKt.VoiceBubble:
 * a String, a byte array, an AudioPlayer, a Function1 and a ComposableLambda slot. Both branches
 * pass $$changed ORed with 1 through updateChangedFlags and return Unit.
 */
package app.chat2;

import java.io.Serializable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MixedLambda implements Function2 {
    public final int variant;
    public final int $$changed;
    /**
     * These fields are declared with broad types because each variant stores a different kind of
     * value in them.
     */
    public final Function $callback;
    public final Serializable $data;
    public final Function $errorSlot;
    public final Object $label;
    public final Object $player;

    /**
     * The captured objects must match the types that the chosen variant casts to, or invoke fails
     * with a ClassCastException.
     */
    public MixedLambda(Object label, Serializable data, Object player, Function callback, Function errorSlot, int n, int n2) {
        this.variant = n2;
        this.$label = label;
        this.$data = data;
        this.$player = player;
        this.$callback = callback;
        this.$errorSlot = errorSlot;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        switch (this.variant) {
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenPreviews.render((v0.s_2) this.$label, (ScreenMode) this.$data, (Function0) this.$player, (Function0) this.$callback, (Function0) this.$errorSlot, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ButtonsKt.VoiceBubble((String) this.$label, (byte[]) this.$data, (AudioPlayer) this.$player, (Function1) this.$callback, (ComposableLambda) this.$errorSlot, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
