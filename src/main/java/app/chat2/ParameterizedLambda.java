package app.chat2;

import app.core.Unit;
import app.functions.Action;
import app.functions.ComposeLambda;
import app.functions.ValueCallback;
import app.work.ComposeRuntimeKt;
import app.work.Composer;

/**
 * Restart lambda that calls ButtonsKt.ChipToggle again with the arguments it captured when
 * created.
 */
public final class ParameterizedLambda implements ComposeLambda {
    public final boolean $checked;
    public final float $disabledAlpha;
    public final Action $onClick;
    public final Action $onLongClick;
    public final ValueCallback $onToggle;
    public final float $selectedAlpha;
    public final int $$changed;

    public ParameterizedLambda(boolean z, float f, float f2, ValueCallback valueCallback, Action action, Action action2, int i) {
        this.$checked = z;
        this.$disabledAlpha = f;
        this.$selectedAlpha = f2;
        this.$onToggle = valueCallback;
        this.$onClick = action;
        this.$onLongClick = action2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // Sets bit 0 on the stored changed mask before passing it on.
        int flags = ComposeRuntimeKt.updateChangedFlags(this.$$changed | 1);
        Action action = this.$onClick;
        Action action2 = this.$onLongClick;
        ButtonsKt.ChipToggle(this.$checked, this.$disabledAlpha, this.$selectedAlpha, this.$onToggle, action, action2, $composer, flags);
        return Unit.INSTANCE;
    }
}
