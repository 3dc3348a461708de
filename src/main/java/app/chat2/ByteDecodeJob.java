package app.chat2;

public final class ByteDecodeJob extends t5.SuspendLambda implements B5.Function2 {
    public Object scope;
    public final byte[] vaultBytes;

    public ByteDecodeJob(byte[] vaultBytes, r5.Continuation continuation) {
        super(2, continuation);
        this.vaultBytes = vaultBytes;
    }

    @Override
    public final r5.Continuation create(Object scope, r5.Continuation continuation) {
        ByteDecodeJob byteDecodeJob = new ByteDecodeJob(this.vaultBytes, continuation);
        byteDecodeJob.scope = scope;
        return byteDecodeJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ByteDecodeJob) create(obj, (r5.Continuation) obj2)).invokeSuspend(n5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        byte[] bytes = this.vaultBytes;
        // Any Throwable from extraction is caught here, so the steps below run on both success and
        // failure.
        try {
            result = MediaPreviewProcessor.extractVideoPreview(bytes);
        } catch (Throwable th) {
            result = app.support.I_2.a(th);
        }
        // The input bytes go to o5.l_2.o only when n5.j.a gives a non-null value for the result.
        if (n5.j.a(result) != null) {
            o5.l_2.o(bytes);
        }
        app.support.I_2.b(result);
        return result;
    }
}
