/*
 * Packs the arguments for one of eight text composables into a two-argument function that calls
 * that composable again with a given Composer. The constructor stores a string, a Modifier, a long
 * and two ints along with kind. invoke then casts its first argument to Composer, ignores the
 * value of the second, and passes the stored values with recalculated flags to whichever
 * composable kind picks.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CaptureLambda implements Function2 {

    public final int kind; // selects which composable is restarted
    public final Modifier arg1;
    public final int arg4;
    public final int arg5;
    public final String tag;
    public final long timeoutMillis;

    /**
     * The parameter order differs from the field order: flags goes into arg4, which feeds the
     * changed-flags value, and v goes into arg5, which is passed on unchanged. Both are int, so
     * swapping them at a call site would still compile.
     */
    public CaptureLambda(final String str, final Modifier modifier,
                                   final long timeMillis, final int flags, final int v, final int kind) {
        this.kind = kind;
        this.tag = str;
        this.arg1 = modifier;
        this.timeoutMillis = timeMillis;
        this.arg4 = flags;
        this.arg5 = v;
    }

    // Restarts the composable selected by kind
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each value from 0 to 6 picks a named composable. Every other value, including negatives
        // and anything above 6, falls to default and calls headlineText, so an unexpected kind
        // still calls a composable and does not throw.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Bit 0 is forced on before updateChangedFlags, so arg4 = 6 is passed as 7 and
                // arg4 = 7 stays 7. Every case repeats this step.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                // The arguments are positional: tag, arg1, timeoutMillis, the Composer, the
                // computed flags, then arg5 untouched.
                ChatMessageKt.messageText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.titleText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.subtitleText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.bodyText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.captionText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.labelText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.hintText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.arg4 | 1);
                ButtonsKt.headlineText(this.tag, this.arg1, this.timeoutMillis, composer, changedFlags, this.arg5);
                return Unit.INSTANCE;
            }
        }
    }
}
