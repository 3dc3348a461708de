/*
 * Saved coroutine state for a suspended call of PairingRepository.loadConversation. On resume,
 * invokeSuspend stores the incoming result and re-enters that function with this object.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationAState extends ContinuationImpl {
    public final PairingRepository outer;
    public int flags;
    public Object result;

    public ContinuationAState(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed for the re-entered function.
        this.flags |= Integer.MIN_VALUE;
        // Null replaces the original argument, so after resuming the function works from what is
        // saved here.
        return PairingRepository.loadConversation(this.outer, null, this);
    }
}
