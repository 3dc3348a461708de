package app.chat2;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine that passes the captured list to the callback once.
 */
public final class ListDispatchCoroutine extends t5.i_2 implements B5.e_2 {
    public final ArrayList items;
    public final B5.c_2 callback;

    public ListDispatchCoroutine(final ArrayList items, B5.c_2 callback, final r5.c_2 continuation) {
        this.items = items;
        this.callback = callback;
        super(2, continuation);
    }

    @Override
    public final r5.c_2 create(final Object p1, final r5.c_2 p2) {
        return new ListDispatchCoroutine(this.items, this.callback, p2);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Builds a fresh instance for the new continuation and runs its body directly, always
        // returning Unit.
        final ListDispatchCoroutine d1 = (ListDispatchCoroutine)this.create((L5.z_2)p1, (r5.c_2)p2);
        final n5.o_2 a = n5.o_2.a;
        d1.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.support.I_2.b(result);
        // An empty list never reaches the callback. The same list instance is passed, not a copy.
        if (!this.items.isEmpty()) {
            this.callback.invoke(this.items);
        }
        return n5.o_2.a;
    }
}
