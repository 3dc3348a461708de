/*
 * Used as a coroutine body. create binds the captured holder and three states to a new
 * continuation, invoke runs it at once, and invokeSuspend does the work. The rotation is read from
 * the holder's display and normalized a single time. That one value is then offered to the B check
 * of each state object.
 */
package app.chat2;

import android.view.Display;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs to completion without suspending. It reads the current display rotation and pushes it to
 * the primary holder, and to the tertiary one only while the secondary state is empty.
 */
public final class RotationSyncCoroutine extends SuspendLambda implements Function2 {
    public final h0.k_2 holder;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;

    public RotationSyncCoroutine(h0.k_2 holder, MutableState primaryState,
            MutableState secondaryState, MutableState tertiaryState, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    /**
     * The scope argument is ignored. The new instance shares the same holder and state references;
     * only the continuation differs.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        MutableState secondaryState = this.secondaryState;
        MutableState tertiaryState = this.tertiaryState;
        return new RotationSyncCoroutine(this.holder, this.primaryState,
                secondaryState, tertiaryState, completion);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        RotationSyncCoroutine coroutine = (RotationSyncCoroutine) create(
                (CoroutineScope) o1, (Continuation) o2);
        // invoke returns Unit itself rather than the body's result. invokeSuspend also ends with
        // Unit, so callers see the same value either way.
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Display display = holder.getDisplay();
        // With no display, rotation is null and is passed to normalizeQuarterTurn as null.
        Integer rotation = display != null ? Integer.valueOf(display.getRotation()) : null;
        int syncRotation = MediaButtons.normalizeQuarterTurn(rotation);
        A.y0_2 primaryValue = (A.y0_2) primaryState.getValue();
        // A null primary value is skipped, and G runs only when B returns true for the normalized
        // rotation.
        if (primaryValue != null && primaryValue.B(syncRotation)) {
            primaryValue.G();
        }
        X.F_2 secondaryValue = (X.F_2) secondaryState.getValue();
        if (secondaryValue == null) {
            X.N_2 tertiaryValue = (X.N_2) tertiaryState.getValue();
            // Same gating as the primary path, with P called instead of G.
            if (tertiaryValue != null && tertiaryValue.B(syncRotation)) {
                tertiaryValue.P();
            }
        }
        return Unit.INSTANCE;
    }
}
