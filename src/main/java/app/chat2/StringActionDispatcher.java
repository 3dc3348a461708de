/*
 * Captures a label, a text and a ComposableLambda so Compose can re-run one of two ChatMessageKt
 * block composables with a Composer. The constructors take the same values in different orders,
 * and the one called fixes kind: label-first gives 0 (showTitledBlock), action-first gives 1
 * (TitledSection).
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs one of two titled blocks with its captured arguments.
 */
public final class StringActionDispatcher implements Function2 {
    public final int kind;
    public final ComposableLambda mAction;
    public final String mLabel;
    public final String mText;
    /**
     * Holds the constructor's changed mask.
     */
    public final int phase;

    public StringActionDispatcher(String label, String text, ComposableLambda action, int changed) {
        this.kind = 0;
        this.mLabel = label;
        this.mText = text;
        this.mAction = action;
        this.phase = changed;
    }

    public StringActionDispatcher(ComposableLambda action, String label, String text, int changed) {
        this.kind = 1;
        this.mAction = action;
        this.mLabel = label;
        this.mText = text;
        this.phase = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind is copied to a local first; a non-Integer second argument throws ClassCastException
        // before either branch runs.
        int kind = this.kind;
        Composer p03 = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Both callees take the mask first and the Composer second; bit 0 is set, so a
                // mask of 2 becomes 3.
                ChatMessageKt.showTitledBlock(RecomposeScopeImplKt.updateChangedFlags(this.phase | 1), p03, this.mAction, this.mLabel, this.mText);
                return Unit.INSTANCE;
            }
            default: {
                ChatMessageKt.TitledSection(RecomposeScopeImplKt.updateChangedFlags(this.phase | 1), p03, this.mAction, this.mLabel, this.mText);
                return Unit.INSTANCE;
            }
        }
    }
}
