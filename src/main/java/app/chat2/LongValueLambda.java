package app.chat2;

import B5.e_2;
import M0.A_2;
import M0.s_2;
import Y0.r_2;
import n5.o_2;

/**
 * Kinds 0, 1 and 2 pick Overline, Body and Footnote. Any other kind renders Tagline. Every kind
 * gets the same arguments.
 */
public final class LongValueLambda implements e_2 {
    public final int kind;
    public final r_2 modifier;
    public final long duration;
    public final int flags;

    public LongValueLambda(r_2 modifier, long j, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.duration = j;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is always set on top of the stored flags. For example, flags 6 become 7,
                // and flags that already have bit 0 set stay unchanged.
                int changed = A_2.F(this.flags | 1);
                ChatScreens.Overline(this.modifier, this.duration, composer, changed);
                return o_2.a;
            }
            case 1: {
                int changed = A_2.F(this.flags | 1);
                ChatScreens.Body(this.modifier, this.duration, composer, changed);
                return o_2.a;
            }
            case 2: {
                int changed = A_2.F(this.flags | 1);
                ChatScreens.Footnote(this.modifier, this.duration, composer, changed);
                return o_2.a;
            }
            default: {
                int changed = A_2.F(this.flags | 1);
                ChatScreens.Tagline(this.modifier, this.duration, composer, changed);
                return o_2.a;
            }
        }
    }
}
