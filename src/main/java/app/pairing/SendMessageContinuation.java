/*
 * Saved coroutine state for PairingRepository.sendMessage, which keeps the message text across
 * suspension.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public String text;
    public final PairingRepository outer;
    public int flags;
    public Object result;

    public SendMessageContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed before re-entry.
        this.flags |= Integer.MIN_VALUE;
        // The three original arguments are passed as null on re-entry, so text must come from this
        // object.
        return PairingRepository.sendMessage(this.outer, null, null, null, this);
    }
}
