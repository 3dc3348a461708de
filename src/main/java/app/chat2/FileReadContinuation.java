package app.chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileReadContinuation extends ContinuationImpl {
    public final MediaPreviewProcessor this$0;

    public Object result;
    public int label;
    public byte[] bytes;

    public FileReadContinuation(MediaPreviewProcessor receiver$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = receiver$0;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        // Each resume stores the result, sets label's top bit and re-enters decodeStoredPhoto with this
        // same continuation.
        return this.this$0.decodeStoredPhoto(null, 0, this);
    }
}
