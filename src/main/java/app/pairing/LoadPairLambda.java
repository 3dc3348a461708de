/*
 * Suspend block that reads the current pending-pairing row and converts it with
 * PairingSnapshotKt.toSnapshot, running to completion in a single invokeSuspend call.
 */
package app.pairing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import messaging.storage.PendingPairingEntity;

public final class LoadPairLambda extends SuspendLambda implements Function1 {
    public final PairingRepository outer;

    public LoadPairLambda(PairingRepository outer, Continuation continuation) {
        super(1, continuation);
        this.outer = outer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new LoadPairLambda(outer, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A fresh copy bound to the caller's continuation is created for each invoke, then started
        // with Unit.
        return ((LoadPairLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PendingPairingEntity inviteState = this.outer.database.pendingPairingDao().current();
        // When no pending pairing row exists, null is returned instead of a snapshot, so callers
        // must handle an absent pairing.
        if (inviteState != null) {
            return PairingSnapshotKt.toSnapshot(inviteState);
        }
        return null;
    }
}
