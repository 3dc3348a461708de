/*
 * Suspend block of arity one that returns the current local profile row from the repository's
 * database, finishing within one invokeSuspend call.
 */
package app.pairing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ProfileLambda extends SuspendLambda implements Function1 {
    public final PairingRepository outer;

    public ProfileLambda(PairingRepository outer, Continuation continuation) {
        super(1, continuation);
        this.outer = outer;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new ProfileLambda(outer, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each invoke creates a fresh copy bound to the caller's continuation and runs it with
        // Unit, returning the DAO result directly.
        return ((ProfileLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before reading the profile.
        ResultKt.throwOnFailure(obj);
        return this.outer.database.localProfileDao().current();
    }
}
