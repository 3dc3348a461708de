package app.chat2;

import android.graphics.Bitmap;

/**
 * Replays ImageContent with the arguments captured at construction.
 */
public final class BitmapLambda implements B5.e_2 {
    public final int $$changed;
    public final int $$default;
    public final Bitmap $bitmap;
    public final t1.i_2 $contentScale;
    public final String $desc;
    public final Y0.r_2 $modifier;

    public BitmapLambda(Bitmap bitmap, String str, Y0.r_2 modifier, t1.i_2 contentScale, int n, int n2) {
        this.$bitmap = bitmap;
        this.$desc = str;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final M0.s_2 composer = (M0.s_2) o1;
        // $$changed is ORed with 1 before M0.A_2.F; $$default reaches ImageContent unchanged as
        // its last argument.
        final int updateChangedFlags = M0.A_2.F(this.$$changed | 1);
        ButtonsKt.ImageContent(this.$bitmap, this.$desc, this.$modifier, this.$contentScale, composer, updateChangedFlags, this.$$default);
        return n5.o_2.a;
    }
}
