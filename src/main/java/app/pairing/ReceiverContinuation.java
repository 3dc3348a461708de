/*
 * Saved coroutine state for the instance method receiveMessages. A PairStateEntity, a RelayClient,
 * a MediaEntity, an OutboxEntity and an index are kept here while the call is suspended.
 */
package app.pairing;

import app.mailbox.RelayClient;
import messaging.storage.MediaEntity;
import messaging.storage.OutboxEntity;
import messaging.storage.PairStateEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiverContinuation extends ContinuationImpl {
    public PairStateEntity conversation;
    public RelayClient session;
    /**
     * The field named key holds a MediaEntity, and the field named list holds a single
     * OutboxEntity.
     */
    public MediaEntity key;
    public OutboxEntity list;
    public int index;
    public final PairingRepository outer;
    public int flags;
    public Object result;

    public ReceiverContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed.
        this.flags |= Integer.MIN_VALUE;
        // Null replaces the original argument, so resumed work relies on the fields above.
        return this.outer.receiveMessages(null, this);
    }
}
