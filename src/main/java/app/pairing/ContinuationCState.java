/*
 * Saved coroutine state for a suspended call of the instance method loadPair. On resume,
 * invokeSuspend stores the incoming result and re-enters it with this object.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationCState extends ContinuationImpl {
    public final PairingRepository outer;
    public int flags;
    public Object result;

    public ContinuationCState(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed for the re-entered method.
        this.flags |= Integer.MIN_VALUE;
        // Null replaces the original argument on re-entry.
        return this.outer.loadPair(null, this);
    }
}
