package app.chat2;

import java.util.LinkedHashSet;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import messaging.storage.ConversationEventEntity;

/**
 * Coroutine that clears reset when there is no event state.
 */
public final class ValueResetCoroutine extends t5.i_2 implements B5.e_2 {
    public final ConversationEventEntity state;
    public final M0.g0_2 reset;

    public ValueResetCoroutine(final ConversationEventEntity state, final M0.g0_2 reset, final r5.c_2 continuation) {
        this.state = state;
        this.reset = reset;
        super(2, continuation);
    }

    @Override
    public final r5.c_2 create(final Object p1, final r5.c_2 p2) {
        return new ValueResetCoroutine(this.state, this.reset, p2);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ValueResetCoroutine d1 = (ValueResetCoroutine)this.create((L5.z_2)p1, (r5.c_2)p2);
        final n5.o_2 a = n5.o_2.a;
        d1.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is handed to I_2.b before anything else runs.
        app.support.I_2.b(result);
        final LinkedHashSet trackedKeys = ChatMessageKt.trackedKeys;
        final String s = (String)this.reset.getValue();
        // Clears reset only when it holds a string and state is null. A null reset, or a present
        // state, leaves it untouched.
        if (s != null && state == null) {
            this.reset.setValue(null);
        }
        return n5.o_2.a;
    }
}
