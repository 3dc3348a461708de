package app.chat2;

import B5.a_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import n5.o_2;

/**
 * Only flags gets bit 0 forced on. modifierFlags is passed to LabeledButton unchanged as the last
 * argument.
 */
public final class TextLambda implements e_2 {
    public final String text;
    public final a_2 onClick;
    public final Y0.o_2 colors;
    public final boolean enabled;
    public final boolean selected;
    public final U0.e_2 shape;
    public final int flags;
    public final int modifierFlags;

    /**
     * The two booleans are adjacent and easy to swap. The fourth argument becomes enabled, and the
     * fifth becomes selected.
     */
    public TextLambda(String str, a_2 action, Y0.o_2 modifier, boolean z, boolean z2, U0.e_2 contentSlot, int i, int i2) {
        this.text = str;
        this.onClick = action;
        this.colors = modifier;
        this.enabled = z;
        this.selected = z2;
        this.shape = contentSlot;
        this.flags = i;
        this.modifierFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int changed = A_2.F(this.flags | 1);
        U0.e_2 contentSlot = this.shape;
        int i = this.modifierFlags;
        ChatScreens.LabeledButton(this.text, this.onClick, this.colors, this.enabled, this.selected, contentSlot, composer, changed, i);
        return o_2.a;
    }
}
