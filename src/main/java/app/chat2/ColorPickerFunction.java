package app.chat2;

/**
 * Composable wrapper for colorPicker using the stored action, content, size and slot.
 */
public final class ColorPickerFunction implements B5.Function2 {
    public final B5.a_2 action;
    public final B5.Function2 content;
    public final float size;
    public final U0.e_2 slot;
    public final int flags;

    public ColorPickerFunction(B5.a_2 action, B5.Function2 content, float size, U0.e_2 slot, int flags) {
        this.action = action;
        this.content = content;
        this.size = size;
        this.slot = slot;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        showColorPicker((M0.Composer) obj);
        return n5.Unit.INSTANCE;
    }

    private void showColorPicker(M0.Composer composer) {
        // The lowest bit of flags is forced on, so flags 4 becomes 5.
        ButtonsKt.colorPicker(this.action, this.content, this.size, this.slot, composer, M0.A_2.F(this.flags | 1));
    }
}
