/*
 * Scores a bitmap with the given detector as a coroutine body and maps the highest score to a
 * SafetyLevel. create and invoke only rebuild the instance around a new continuation. All the work
 * happens in invokeSuspend, which finishes without suspending. The closed check and the scoring
 * run as one step under the detector's lock.
 */
package app.chat2;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.CancellationException;

public final class BitmapSafetyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NudityDetector checker;
    public final Bitmap bitmap;

    public BitmapSafetyCoroutine(NudityDetector checker, Bitmap bitmap,
            Continuation p2) {
        super(2, p2);
        this.checker = checker;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new BitmapSafetyCoroutine(checker, bitmap, completion);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        return ((BitmapSafetyCoroutine) create((CoroutineScope) obj1, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        NudityDetector checker = this.checker;
        // Because the lock is held through the scoring call, a second coroutine using the same
        // detector waits until this scoring ends.
        synchronized (checker.getLock()) {
            if (checker.getClosed()) {
                return SafetyLevel.UNAVAILABLE;
            }
            try {
                float maxScore = checker.detectMaxScore(bitmap);
                // The 0.25 threshold is inclusive: a maximum of 0.25 gives EXPLICIT, and 0.24
                // gives SAFE.
                SafetyLevel level = (maxScore >= 0.25f) ? SafetyLevel.EXPLICIT : SafetyLevel.SAFE;
                return level;
            } catch (CancellationException e) {
                throw e;
            } catch (Throwable th) {
                return SafetyLevel.UNAVAILABLE;
            }
        }
    }
}
