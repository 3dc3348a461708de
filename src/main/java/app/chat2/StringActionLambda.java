package app.chat2;

import B5.e_2;
import M0.A_2;
import M0.s_2;
import Y0.r_2;
import n5.o_2;

/**
 * Kinds 0, 1 and 2 pick Title, Caption and Subheading. Any other kind, including a negative one,
 * renders Footer.
 */
public final class StringActionLambda implements e_2 {
    public final int kind;
    public final String text;
    public final r_2 modifier;

    /**
     * The third int is not stored. Only the text, the modifier and the kind reach the renderer.
     */
    public StringActionLambda(String str, r_2 modifier, int i, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = A_2.F(55);
                ChatScreens.Title(this.text, this.modifier, composer, changed);
                return o_2.a;
            }
            case 1: {
                int changed = A_2.F(55);
                ChatScreens.Caption(this.text, this.modifier, composer, changed);
                return o_2.a;
            }
            case 2: {
                int changed = A_2.F(55);
                ChatScreens.Subheading(this.text, this.modifier, composer, changed);
                return o_2.a;
            }
            default: {
                int changed = A_2.F(55);
                ChatScreens.Footer(this.text, this.modifier, composer, changed);
                return o_2.a;
            }
        }
    }
}
