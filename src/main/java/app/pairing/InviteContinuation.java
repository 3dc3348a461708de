/*
 * Saved coroutine state for PairingRepository.beginPairing. The InviteV1, the PendingPairingEntity
 * and the PairStateEntity are stored here so they survive while the call is suspended.
 */
package app.pairing;

import com.ixvario.lovedoves.protocol.v1.InviteV1;
import messaging.storage.PairStateEntity;
import messaging.storage.PendingPairingEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InviteContinuation extends ContinuationImpl {
    public PairStateEntity state;
    /**
     * The field named pairState holds the PendingPairingEntity, and the field named state holds
     * the PairStateEntity.
     */
    public PendingPairingEntity pairState;
    public InviteV1 invite;
    public final PairingRepository outer;
    public int flags;
    public Object result;

    public InviteContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed before beginPairing is
        // re-entered.
        this.flags |= Integer.MIN_VALUE;
        return PairingRepository.beginPairing(this.outer, this);
    }
}
