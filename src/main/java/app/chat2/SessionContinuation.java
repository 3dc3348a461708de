/*
 * Holds loadBitmap's state between suspensions, namely the owner, a name, the result and a label,
 * and on resumption calls loadBitmap again with this object.
 */
package app.chat2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BitmapLoader#loadBitmap}.
 */
public final class SessionContinuation extends ContinuationImpl {
    public MediaPreviewProcessor owner;
    public Object result;
    public int label;
    public String name;
    public final BitmapLoader bitmapLoader;

    public SessionContinuation(BitmapLoader imageLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.bitmapLoader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit of label is set, so the other label bits reach loadBitmap unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.bitmapLoader.loadBitmap(null, this);
    }
}
