package app.chat2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer handler that installs the gesture coroutine only when enabled.
 */
public final class PointerHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final B5.a_2 onDown;
    public final B5.a_2 onUp;
    public final B5.c_2 onGesture;
    public final float minDistance;
    public final float maxDistance;
    public final B5.a_2 onStart;
    public final B5.a_2 onMove;
    public final B5.a_2 onCancel;

    public PointerHandler(
            boolean enabled,
            B5.a_2 onDown,
            B5.a_2 onUp,
            B5.c_2 onGesture,
            float minDistance,
            float maxDistance,
            B5.a_2 onStart,
            B5.a_2 onMove,
            B5.a_2 onCancel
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
    public final Object invoke(final p1.u_2 p1, final r5.c_2 p2) {
        final n5.o_2 a = n5.o_2.a;
        // When disabled, no gesture handling is installed and Unit is returned immediately.
        if (this.enabled) {
            // A new gesture coroutine is built on each invocation from the captured callbacks and
            // distances; minDistance and maxDistance are not checked here.
            Object d = r0.O0_2.d(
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
            // The suspension marker must be passed up unchanged so the caller resumes later.
            if (d == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return d;
            }
        }
        return a;
    }
}
