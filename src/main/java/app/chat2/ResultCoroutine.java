package app.chat2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Returns the bytes from readBytes() without suspending. Any exception from readBytes() reaches the caller.
 */
public final class ResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemfdFile source;

    public ResultCoroutine(MemfdFile p0, Continuation p1) {
        super(2, p1);
        this.source = p0;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        // The scope argument is ignored; only the source is carried into the new instance.
        return new ResultCoroutine(this.source, p1);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ResultCoroutine) create((CoroutineScope) p0,
                (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p0);
        MemfdFile bytes = this.source;
        // The array from readBytes() is returned as-is; nothing here copies it.
        byte[] arr = bytes.readBytes();
        return arr;
    }
}
