/*
 * Renders one stored label in one of several styles, chosen by an integer kind, when a Composer
 * invokes it. Kinds 0 to 3 and the default kind first ask the composer whether to execute. When it
 * says no, they skip to the end of the group, so the earlier output is kept. Kinds 4 and 5 hand
 * off directly to ChatScreens.Heading and Hint. Kind 0 nests the kind 1 rendering of the same
 * label inside a remembered composable slot, so kinds 0 and 1 work as a pair.
 */
package app.chat2;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final int kind;
    public final String label;

    public LabelLambda(String str, int kind) {
        this.kind = kind;
        this.label = str;
    }

    public LabelLambda(String str, int i, int kind) {
        this.kind = kind;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int intValue = ((Integer) obj2).intValue();
                // The low two bits of the second argument and its lowest bit feed shouldExecute;
                // for example, a value of 2 gives false for the first test and 0 for the second,
                // which lets the composer skip if it can.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner content is a new LabelLambda(label, 1) remembered under a fixed
                    // key, so the inner text follows kind 1's padding and text style.
                    J0.z1_2.a(androidx.compose.foundation.layout.d_2.m(Modifier.Companion, Float.NaN, 310), C0.e_2.a(18), ColorKt.Color(0xFFFFFFFF), 0L, 0.0F, 6, app.support.C2_2.a(1, f1.o_2.c(0.16F, f5.a_2.b)), ComposableLambdaKt.rememberComposableLambda(1481140287, true, new LabelLambda(this.label, 1), composer, 54), composer, 12779910, 24);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                int intValue2 = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    Modifier modifierPadding = androidx.compose.foundation.layout.a_2.i(Modifier.Companion, 16, 12);
                    long j = f5.a_2.b;
                    // The text style comes from a value the composer supplies through consume, so
                    // it follows whatever that local provides at this point in the tree.
                    G1.Q_2 textStyle = ((J0.G1_2) composer.consume(J0.H1_2.a)).k;
                    J0.F1_2.b(this.label, modifierPadding, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 2:
                int intValue3 = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    J0.F1_2.b(this.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((J0.G1_2) composer.consume(J0.H1_2.a)).j, composer, 0, 0, 65534);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 3:
                int intValue4 = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // The close button's description is the label with "Close " in front; for
                    // example, the label Photo gives Close Photo.
                    ChatScreens.CloseButton("Close " + this.label, androidx.compose.foundation.layout.d_2.i(Modifier.Companion, 20), composer, 48, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 4:
                // Kinds 4 and 5 skip the shouldExecute check and call through with
                // updateChangedFlags(1) every time.
                ChatScreens.Heading(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                ChatScreens.Hint(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Any kind outside 0 to 5 lands here and draws the label with its own padding,
            // alignment and spacing arguments instead of a consumed style.
            default:
                int intValue5 = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    Modifier modifierPadding2 = androidx.compose.foundation.layout.a_2.i(Modifier.Companion, 14, 12);
                    K1.k_2 textAlign = K1.k_2.X;
                    R1.k_2 spacing = new R1.k_2(3);
                    J0.F1_2.b(this.label, modifierPadding2, 0L, 0L, textAlign, 0L, spacing, 0L, 0, false, 0, 0, null, composer, 196656, 0, 130524);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
