/*
 * Sets up gesture handling for a pointer input scope when enabled is true. Compose's
 * awaitEachGesture receives a new PointerGestureCoroutine that carries the stored callbacks and
 * the two distance limits. When enabled is false, invoke returns Unit at once and no gestures are
 * awaited. All fields are final, so a changed callback or flag needs a new handler.
 */
package app.chat2;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointerHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final Function0 onDown;
    public final Function0 onUp;
    public final Function1 onGesture;
    public final float minDistance;
    public final float maxDistance;
    public final Function0 onStart;
    public final Function0 onMove;
    public final Function0 onCancel;

    public PointerHandler(
            boolean enabled,
            Function0 onDown,
            Function0 onUp,
            Function1 onGesture,
            float minDistance,
            float maxDistance,
            Function0 onStart,
            Function0 onMove,
            Function0 onCancel
    ) {
        this.enabled = enabled;
        this.onDown = onDown;
        this.onUp = onUp;
        this.onGesture = onGesture;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.onStart = onStart;
        this.onMove = onMove;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(final PointerInputScope p1, final Continuation p2) {
        final Unit a = Unit.INSTANCE;
        if (this.enabled) {
            Object d = ForEachGestureKt.awaitEachGesture(
                    p1,
                    new PointerGestureCoroutine(
                            onDown,
                            onUp,
                            onGesture,
                            minDistance,
                            maxDistance,
                            onStart,
                            onMove,
                            onCancel,
                            null
                    ),
                    p2
            );
            // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends and is resumed
            // later. Any other result means the wait has ended, and Unit is returned.
            if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return d;
            }
        }
        return a;
    }
}
