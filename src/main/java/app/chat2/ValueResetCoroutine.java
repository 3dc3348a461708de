/*
 * Clears a MutableState that holds a string when the captured conversation event is absent. create
 * and invoke follow the usual suspend-lambda pattern: they build a fresh instance with the given
 * continuation and run its body once without suspending.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import java.util.LinkedHashSet;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import messaging.storage.ConversationEventEntity;

public final class ValueResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationEventEntity state;
    public final MutableState reset;

    public ValueResetCoroutine(final ConversationEventEntity state, final MutableState reset, final Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.reset = reset;
    }

    @Override
    public final Continuation create(final Object p1, final Continuation p2) {
        return new ValueResetCoroutine(this.state, this.reset, p2);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ValueResetCoroutine d1 = (ValueResetCoroutine)this.create((CoroutineScope)p1, (Continuation)p2);
        final Unit a = Unit.INSTANCE;
        d1.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is handed to throwOnFailure before anything else runs.
        ResultKt.throwOnFailure(result);
        final LinkedHashSet trackedKeys = ChatMessageKt.trackedKeys;
        // The value is cast to String, so the state must hold a String or null.
        final String s = (String)this.reset.getValue();
        // Only a non-null value paired with a null event is cleared. For example, a value of "x"
        // with no event becomes null. A present event or an already-null value leaves the state as
        // it is, so no write happens.
        if (s != null && state == null) {
            this.reset.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
