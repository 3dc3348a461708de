/*
 * Holds the arguments of one of two ButtonsKt sections so Compose can later call the object back
 * with a Composer and an Integer. The constructor used fixes kind, and invoke switches on kind to
 * cast the shared target and onCancel fields back to the types that constructor took.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.pairing.VideoPayload;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs either the toggle section ({@code kind} 0)
 * or the media payload section ({@code kind} 1) with its captured arguments.
 */
public final class ActionInvoker implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * Declared as the common Function supertype because kind 0 stores a Function1 here and kind 1
     * a Function0.
     */
    public final Function onCancel;
    public final Function0 onDone;
    public final boolean flag;

    public ActionInvoker(boolean z, Function2 content, Function0 onDone, Function1 onCancel, int changed) {
        this.kind = 0;
        this.flag = z;
        this.target = content;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    public ActionInvoker(VideoPayload payload, boolean phase, Function0 onDone, Function0 onCancel, int changed) {
        this.kind = 1;
        this.target = payload;
        this.flag = phase;
        this.onDone = onDone;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // The Integer cast of the second argument is only a type check; a non-Integer
                // value throws ClassCastException before the section runs.
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Ties to the first constructor: target must be the Function2 content and onCancel
                // the Function1.
                ButtonsKt.toggleSection(flag, (Function2) target, onDone, (Function1) onCancel, p0, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            // Reached for kind 1, which only the payload constructor sets.
            default: {
                Composer p0 = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonsKt.mediaPayloadSection((VideoPayload) target, flag, onDone, (Function0) onCancel, p0, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
