/*
 * Captures a notice's text and modifier so Compose can re-run one of two ButtonsKt notice
 * composables; kind 0 picks noticeText and any other kind picks noticeTextPlain.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-runs one of two notice text composables with its captured arguments.
 */
public final class MessageDispatcher implements Function2 {
    public final int kind;
    public final String mText;
    public final Modifier mMod;
    /**
     * Holds the constructor's changed mask; phase holds its defaults mask.
     */
    public final int resId;
    public final int phase;

    public MessageDispatcher(String text, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.mText = text;
        this.mMod = modifier;
        this.resId = changed;
        this.phase = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind is copied to a local before the casts; a non-Integer second argument throws
        // ClassCastException before either branch runs.
        int kind = this.kind;
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Both branches set bit 0 of the stored mask, so 4 becomes 5, and pass the
                // defaults mask unchanged as the last argument.
                ButtonsKt.noticeText(mText, mMod, p0, RecomposeScopeImplKt.updateChangedFlags(resId | 1), phase);
                return Unit.INSTANCE;
            }
            default: {
                ButtonsKt.noticeTextPlain(mText, mMod, p0, RecomposeScopeImplKt.updateChangedFlags(resId | 1), phase);
                return Unit.INSTANCE;
            }
        }
    }
}
