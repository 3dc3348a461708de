/*
 * Coroutine body that resets a voice-drag offset to zero whenever the captured recording state is
 * anything other than HOLDING. create copies both captures into a new instance for each start, and
 * invoke builds that instance and runs invokeSuspend with Unit. The body finishes without
 * suspending.
 */
package app.chat2;

import androidx.compose.runtime.MutableFloatState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HoldStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingState $recordingState;
    public final MutableFloatState $voiceDragX$delegate;

    public HoldStateJob(RecordingState recordingState, MutableFloatState mutableStateOf, Continuation continuation) {
        super(2, continuation);
        this.$recordingState = recordingState;
        this.$voiceDragX$delegate = mutableStateOf;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HoldStateJob(this.$recordingState, this.$voiceDragX$delegate, continuation);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        return ((HoldStateJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failed resume result is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        // Example: LOCKED resets the offset to 0.0f, while HOLDING leaves it as it is.
        if (this.$recordingState != RecordingState.HOLDING) {
            ChatMessageKt.setFloatValue(this.$voiceDragX$delegate, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
