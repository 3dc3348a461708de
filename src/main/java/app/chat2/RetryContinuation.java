/*
 * Carries loadAndDecode's suspended state, namely the result, label and processor, between
 * resumptions; invokeSuspend records the resumed result and re-enters loadAndDecode with this
 * object.
 */
package app.chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BitmapLoader#loadAndDecode}.
 */
public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MediaPreviewProcessor processor;
    public final BitmapLoader bitmapLoader;

    public RetryContinuation(BitmapLoader imageLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.bitmapLoader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets only the sign bit of label; the lower bits keep their stored value.
        this.label |= Integer.MIN_VALUE;
        return this.bitmapLoader.loadAndDecode(null, this);
    }
}
