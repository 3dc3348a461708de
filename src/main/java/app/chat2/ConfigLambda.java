/*
 * Captures the arguments of one ButtonsKt.ConfigButton call, namely the enabled flag, click and
 * long-click actions, title, subtitle and icon slot, and repeats that call when invoked with a
 * Composer. Only the first invoke argument is read, and every call returns Unit.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfigLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final ComposableLambda $icon;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final String $subtitle;
    public final String $title;
    public final boolean $enabled;

    public ConfigLambda(boolean b, Function0 action, Function0 action2, String str, String str2, ComposableLambda contentSlot, int n, int n2) {
        this.$enabled = b;
        this.$onClick = action;
        this.$onLongClick = action2;
        this.$title = str;
        this.$subtitle = str2;
        this.$icon = contentSlot;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // $$changed is ORed with 1 before updateChangedFlags, while $$default reaches ConfigButton
        // unchanged as its last argument.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ButtonsKt.ConfigButton(this.$enabled, this.$onClick, this.$onLongClick, this.$title, this.$subtitle, this.$icon, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
