package app.chat2;

import B5.e_2;
import M0.A_2;
import M0.s_2;
import Y0.r_2;
import n5.o_2;

/**
 * The constructor takes the modifier, flags and count in that order, but Divider receives count
 * last, after the flag value.
 */
public final class IntLambda implements e_2 {
    public final r_2 modifier;
    public final int flags;
    public final int count;

    public IntLambda(r_2 modifier, int i, int i2) {
        this.modifier = modifier;
        this.flags = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is forced on before use.
        int changed = A_2.F(this.flags | 1);
        ChatScreens.Divider(this.modifier, composer, changed, this.count);
        return o_2.a;
    }
}
