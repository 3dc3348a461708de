package app.chat2;

import B5.c_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import n5.o_2;

/**
 * Both kinds call SwitchRow with identical arguments, so the kind has no effect on the output. The
 * third constructor int is dropped.
 */
public final class BooleanLambda implements e_2 {
    public final int kind;
    public final boolean enabled;
    public final c_2 onClick;

    public BooleanLambda(boolean z, c_2 valueCallback, int i, int kind) {
        this.kind = kind;
        this.enabled = z;
        this.onClick = valueCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // The flag value is always built from the constant 1, whatever flags the caller
                // had.
                int changed = A_2.F(1);
                ChatScreens.SwitchRow(this.enabled, this.onClick, composer, changed);
                return o_2.a;
            }
            default: {
                int changed = A_2.F(1);
                ChatScreens.SwitchRow(this.enabled, this.onClick, composer, changed);
                return o_2.a;
            }
        }
    }
}
