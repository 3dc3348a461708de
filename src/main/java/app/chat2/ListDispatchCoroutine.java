/*
 * Runs a callback with a list inside a coroutine, but only when the list has items. create copies
 * the captured list and callback into a fresh instance bound to the given continuation, and invoke
 * builds that instance and runs its body once.
 */
package app.chat2;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final Function1 callback;

    public ListDispatchCoroutine(final ArrayList items, Function1 callback, final Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Continuation create(final Object p1, final Continuation p2) {
        return new ListDispatchCoroutine(this.items, this.callback, p2);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final ListDispatchCoroutine d1 = (ListDispatchCoroutine)this.create((CoroutineScope)p1, (Continuation)p2);
        final Unit a = Unit.INSTANCE;
        // The body never suspends and always returns Unit, so invoke does not check its result.
        d1.invokeSuspend(a);
        return a;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An empty list skips the callback. Otherwise the callback receives the same list object
        // the constructor was given.
        if (!this.items.isEmpty()) {
            this.callback.invoke(this.items);
        }
        return Unit.INSTANCE;
    }
}
