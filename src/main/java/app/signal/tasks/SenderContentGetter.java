/*
 * Defers one read of an UnidentifiedSenderMessageContent as a library native operation. kind
 * chooses which static accessor run_2 applies to the stored content.
 */
package app.signal.tasks;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.metadata.SealedSessionCipher;
import org.signal.libsignal.metadata.protocol.UnidentifiedSenderMessageContent;

public final class SenderContentGetter implements FilterExceptions.ThrowingNativeOperation {
    public final int kind;
    public final UnidentifiedSenderMessageContent content;

    public SenderContentGetter(UnidentifiedSenderMessageContent content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object run_2() {
        // Kind 0 goes through SealedSessionCipher rather than the content class. Values 1 to 5 map
        // to their own accessors, and any other value, negative ones included, reaches the last
        // accessor.
        switch (kind) {
            case 0:
                return SealedSessionCipher.b(content);
            case 1:
                return UnidentifiedSenderMessageContent.e(content);
            case 2:
                return UnidentifiedSenderMessageContent.j(content);
            case 3:
                return UnidentifiedSenderMessageContent.h(content);
            case 4:
                return UnidentifiedSenderMessageContent.b(content);
            case 5:
                return UnidentifiedSenderMessageContent.a(content);
            default:
                return UnidentifiedSenderMessageContent.l(content);
        }
    }
}
