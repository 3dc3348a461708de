/*
 * Captures the arguments for ChatMessageKt.recordingIndicator so that the call can run later as a
 * composable lambda. When Compose invokes it with a Composer, invoke ignores the second argument
 * and forwards the five stored values with updateChangedFlags(1). The constructor's flags argument
 * is never stored, so the caller's changed bits are not forwarded.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnchoredLayoutFunction implements Function2 {
    public final RecordingState recordingState;
    public final long time;
    public final float level;
    public final Function0 action;
    public final Modifier modifier;

    public AnchoredLayoutFunction(RecordingState recordingState, long time, float level, Function0 action, Modifier modifier, int flags) {
        this.recordingState = recordingState;
        this.time = time;
        this.level = level;
        this.action = action;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showRecordingIndicator((Composer) obj);
        return Unit.INSTANCE;
    }

    private void showRecordingIndicator(Composer composer) {
        // The composer is passed after modifier, and invoke always returns Unit.INSTANCE.
        ChatMessageKt.recordingIndicator(this.recordingState, this.time, this.level, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
