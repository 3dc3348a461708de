package app.chat2;

public final class ToggleClickFunction implements B5.Function2 {
    public final int kind;
    public final boolean checked;
    public final B5.a_2 onToggle;

    public ToggleClickFunction(boolean checked, B5.a_2 onToggle, int flags, int kind) {
        this.kind = kind;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders ToggleRow and any other value renders ToggleIcon. Both get the same
        // checked flag and onToggle, each with its own fixed changed value.
        switch (this.kind) {
            case 0:
                showToggleRow((M0.Composer) obj);
                return n5.Unit.INSTANCE;
            default:
                showToggleIcon((M0.Composer) obj);
                return n5.Unit.INSTANCE;
        }
    }

    private void showToggleIcon(M0.Composer composer) {
        ChatMessageKt.ToggleIcon(this.checked, this.onToggle, composer, M0.A_2.F(391));
    }

    private void showToggleRow(M0.Composer composer) {
        ChatMessageKt.ToggleRow(this.checked, this.onToggle, composer, M0.A_2.F(3127));
    }
}
