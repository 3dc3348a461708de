/*
 * Routes a (result, error) pair to one of three callback handlers picked by $kind.
 */
package app.mailbox;

import app.dispatch4.ResultCallback;

import java.util.function.BiConsumer;

import app.chat2.ChatMediaContent;

import app.chat.LambdaDispatch;

import app.functions.ComposeLambda;

import org.signal.libsignal.internal.AsyncKt;

public final class AsyncResultConsumer implements BiConsumer {
    // Selects which callback receives the result
    public final int $kind;
    /**
     * Its runtime type must match $kind: ResultCallback for 0, ChatMediaContent for 1 and
     * LambdaDispatch otherwise, or the cast in accept throws ClassCastException.
     */
    public final ComposeLambda callback;

    public AsyncResultConsumer(int i, ComposeLambda callback) {
        this.$kind = i;
        this.callback = callback;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object result, Object error) {
        // Only kind 0 leaves error uncast; kinds 1 and up cast it to Throwable.
        switch (this.$kind) {
            case 0:
                ((ResultCallback) this.callback).invoke(result, error);
                return;
            case 1:
                AsyncKt.b((ChatMediaContent) this.callback, result, (Throwable) error);
                return;
            default:
                AsyncKt.e((LambdaDispatch) this.callback, result, (Throwable) error);
                return;
        }
    }
}
