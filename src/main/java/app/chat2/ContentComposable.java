package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument for ChatMessageKt.MessageComposer and forwards them when invoked with a
 * composer and an Integer.
 */
public final class ContentComposable implements Function2 {
    public final L1.v_2 screen;
    public final boolean enabled;
    public final boolean active;
    public final String title;
    public final String subtitle;
    public final B5.a_2 onClick;
    public final boolean selected;
    public final RecordingMode style;
    public final RecordingState layout;
    public final long timeoutMillis;
    public final d1.p_2 padding;
    public final Function1 header;
    public final B5.a_2 footer;
    public final B5.a_2 leading;
    public final B5.a_2 trailing;
    public final B5.a_2 primaryAction;
    public final B5.a_2 secondaryAction;
    public final B5.a_2 tertiaryAction;
    public final B5.a_2 dismissAction;
    public final B5.a_2 confirmAction;
    public final B5.a_2 cancelAction;
    public final B5.a_2 extraAction;
    public final B5.a_2 helpAction;
    public final int flags;

    /**
     * Twenty-four positional parameters are stored in order. Several share the type B5.a_2, so
     * swapping two of them still compiles but reroutes actions. Note that p9 is a long.
     */
    public ContentComposable(L1.v_2 p0, boolean p1, boolean p2, String p3, String p4, B5.a_2 p5, boolean p6, RecordingMode p7, RecordingState p8, long p9, d1.p_2 p10, Function1 p11, B5.a_2 p12, B5.a_2 p13, B5.a_2 p14, B5.a_2 p15, B5.a_2 p16, B5.a_2 p17, B5.a_2 p18, B5.a_2 p19, B5.a_2 p20, B5.a_2 p21, B5.a_2 p22, int p23) {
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
        M0.s_2 composer = (M0.s_2) p0;
        ((Integer) p1).getClass();
        int flags = this.flags;
        // Bit 0 is always set before the call. For example, flags=4 passes F(5), and flags=5
        // passes F(5) too.
        int i = M0.A_2.F(flags | 1);
        B5.a_2 extraAction = this.extraAction;
        B5.a_2 helpAction = this.helpAction;
        // The argument order must match MessageComposer exactly, because most neighbouring slots
        // share a type.
        ChatMessageKt.MessageComposer(this.screen, this.enabled, this.active, this.title, this.subtitle, this.onClick, this.selected, this.style, this.layout, this.timeoutMillis, this.padding, this.header, this.footer, this.leading, this.trailing, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.dismissAction, this.confirmAction, this.cancelAction, extraAction, helpAction, composer, i);
        return Unit.INSTANCE;
    }
}
