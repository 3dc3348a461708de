/*
 * Saved coroutine state for PairingRepository.flushOutbox. Its iterator, current OutboxEntity and
 * index are kept across suspension, so the function can continue from where it stopped after
 * resuming.
 */
package app.pairing;

import messaging.storage.OutboxEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ConversationIteratorContinuation extends ContinuationImpl {
    public OutboxEntity item;
    public final PairingRepository outer;
    public int index;
    public int state;
    public Iterator iterator;
    public Object result;

    public ConversationIteratorContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In this class the resume marker bit is set on state, not on a field named flags.
        this.state |= Integer.MIN_VALUE;
        // Only the repository and this object are passed, so any progress must come from the
        // fields above.
        return PairingRepository.flushOutbox(this.outer, this);
    }
}
