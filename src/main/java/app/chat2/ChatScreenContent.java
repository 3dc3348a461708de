package app.chat2;

import B5.a_2;
import B5.c_2;
import B5.e_2;
import M0.A_2;
import M0.s_2;
import Y0.r_2;
import n5.o_2;

/**
 * The trailing int given to the constructor is not kept. Content always receives the same constant
 * flag value, whatever the second argument holds.
 */
public final class ChatScreenContent implements e_2 {
    public final float spacing;
    public final boolean enabled;
    public final c_2 onAction;
    public final a_2 onDismiss;
    public final r_2 listState;

    public ChatScreenContent(float f, boolean z, c_2 valueCallback, a_2 action, r_2 modifier, int i) {
        this.spacing = f;
        this.enabled = z;
        this.onAction = valueCallback;
        this.onDismiss = action;
        this.listState = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int changed = A_2.F(3457);
        ChatScreens.Content(this.spacing, this.enabled, this.onAction, this.onDismiss, this.listState, composer, changed);
        return o_2.a;
    }
}
