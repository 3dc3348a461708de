package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.functions.Function0;

/**
 * Captures every argument for ChatMessageKt.MessageComposer and forwards them when invoked with a
 * composer and an Integer.
 */
public final class ContentComposable implements Function2 {
    public final TextFieldValue screen;
    public final boolean enabled;
    public final boolean active;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean selected;
    public final RecordingMode style;
    public final RecordingState layout;
    public final long timeoutMillis;
    public final FocusRequester padding;
    public final Function1 header;
    public final Function0 footer;
    public final Function0 leading;
    public final Function0 trailing;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;
    public final Function0 dismissAction;
    public final Function0 confirmAction;
    public final Function0 cancelAction;
    public final Function0 extraAction;
    public final Function0 helpAction;
    public final int flags;

    /**
     * Twenty-four positional parameters are stored in order. Several share the type Function0, so
     * swapping two of them still compiles but reroutes actions. Note that p9 is a long.
     */
    public ContentComposable(TextFieldValue p0, boolean p1, boolean p2, String p3, String p4, Function0 p5, boolean p6, RecordingMode p7, RecordingState p8, long p9, FocusRequester p10, Function1 p11, Function0 p12, Function0 p13, Function0 p14, Function0 p15, Function0 p16, Function0 p17, Function0 p18, Function0 p19, Function0 p20, Function0 p21, Function0 p22, int p23) {
        this.screen = p0;
        this.enabled = p1;
        this.active = p2;
        this.title = p3;
        this.subtitle = p4;
        this.onClick = p5;
        this.selected = p6;
        this.style = p7;
        this.layout = p8;
        this.timeoutMillis = p9;
        this.padding = p10;
        this.header = p11;
        this.footer = p12;
        this.leading = p13;
        this.trailing = p14;
        this.primaryAction = p15;
        this.secondaryAction = p16;
        this.tertiaryAction = p17;
        this.dismissAction = p18;
        this.confirmAction = p19;
        this.cancelAction = p20;
        this.extraAction = p21;
        this.helpAction = p22;
        this.flags = p23;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int flags = this.flags;
        // Bit 0 is always set before the call. For example, flags=4 passes updateChangedFlags(5),
        // and flags=5 passes updateChangedFlags(5) too.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 extraAction = this.extraAction;
        Function0 helpAction = this.helpAction;
        // The argument order must match MessageComposer exactly, because most neighbouring slots
        // share a type.
        ChatMessageKt.MessageComposer(this.screen, this.enabled, this.active, this.title, this.subtitle, this.onClick, this.selected, this.style, this.layout, this.timeoutMillis, this.padding, this.header, this.footer, this.leading, this.trailing, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.dismissAction, this.confirmAction, this.cancelAction, extraAction, helpAction, composer, i);
        return Unit.INSTANCE;
    }
}
