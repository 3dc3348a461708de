/*
 * Captures text, a modifier and a long interval so Compose can re-run a timed ButtonsKt
 * composable; kind 0 gives timedText and any other kind gives timedPhoto.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs the timed text ({@code kind} 0) or the timed photo.
 */
public final class TimedDispatcher implements Function2 {
    public final int kind;
    /**
     * Passed as the first argument to both timedText and timedPhoto.
     */
    public final String mText;
    public final Modifier state;
    /**
     * The interval from the constructor, forwarded as the third argument.
     */
    public final long phase;

    public TimedDispatcher(String text, Modifier modifier2, long interval, int changed, int kind) {
        this.kind = kind;
        this.mText = text;
        this.state = modifier2;
        this.phase = interval;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same arguments as the default branch except for the callee and the fixed value
                // given to updateChangedFlags.
                ButtonsKt.timedText(mText, state, phase, p0, RecomposeScopeImplKt.updateChangedFlags(439));
                return Unit.INSTANCE;
            }
            default: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonsKt.timedPhoto(mText, state, phase, p0, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
            }
        }
    }
}
