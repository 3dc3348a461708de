/*
 * Saved coroutine state for PairingController.runSync, holding a dirty flag across suspension.
 */
package app.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendSuspendState extends ContinuationImpl {
    public final PairingController outer;
    public int flags;
    public boolean dirty;
    public Object result;

    public SendSuspendState(PairingController pairingController, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingController;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed before re-entry.
        this.flags |= Integer.MIN_VALUE;
        // False is passed for the boolean argument on re-entry, so the saved dirty field carries
        // any state needed.
        return PairingController.runSync(this.outer, false, this);
    }
}
