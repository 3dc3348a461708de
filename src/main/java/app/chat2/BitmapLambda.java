/*
 * Holds the arguments of one ButtonsKt.ImageContent call, namely a bitmap, a description, a
 * modifier and a content scale, and repeats that call each time it is invoked with a Composer. The
 * second invoke argument is not read, and every call returns Unit.
 */
package app.chat2;

import android.graphics.Bitmap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Bitmap $bitmap;
    public final ContentScale $contentScale;
    public final String $desc;
    public final Modifier $modifier;

    public BitmapLambda(Bitmap bitmap, String str, Modifier modifier, ContentScale contentScale, int n, int n2) {
        this.$bitmap = bitmap;
        this.$desc = str;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        // Only the first argument is read, and it must be a Composer; any other type fails this
        // cast with a ClassCastException.
        final Composer composer = (Composer) o1;
        // $$changed is ORed with 1 before updateChangedFlags; $$default reaches ImageContent unchanged as
        // its last argument.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ButtonsKt.ImageContent(this.$bitmap, this.$desc, this.$modifier, this.$contentScale, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
