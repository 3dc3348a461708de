/*
 * Coroutine body that runs MediaPreviewProcessor.extractVideoPreview on the given bytes and wipes
 * those bytes if the call throws. create builds a fresh instance for each launch, carrying
 * vaultBytes and storing the scope. invoke builds that instance and runs invokeSuspend at once. On
 * success the preview value is returned unchanged.
 */
package app.chat2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ByteDecodeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final byte[] vaultBytes;

    public ByteDecodeJob(byte[] vaultBytes, Continuation continuation) {
        super(2, continuation);
        this.vaultBytes = vaultBytes;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ByteDecodeJob byteDecodeJob = new ByteDecodeJob(this.vaultBytes, continuation);
        byteDecodeJob.scope = scope;
        return byteDecodeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend runs synchronously here, and nothing in it suspends.
        return ((ByteDecodeJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        byte[] bytes = this.vaultBytes;
        try {
            result = MediaPreviewProcessor.extractVideoPreview(bytes);
        } catch (Throwable th) {
            // Catching Throwable turns any error into a Result.Failure, so the wipe below can run
            // before the error goes back up.
            result = ResultKt.createFailure(th);
        }
        // The input bytes are zero-filled only when the result holds an exception.
        if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            ArraysKt.fill(bytes, (byte) 0, 0, bytes.length);
        }
        // throwOnFailure rethrows the caught exception after the wipe, so callers still see the
        // failure. On success the preview value passes through.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
