package app.chat2;

/**
 * Composable wrapper for sourceChange. Every kind takes the same path, so kind does not change
 * what is rendered.
 */
public final class SourceChangeFunction implements B5.Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final B5.Function2 content;
    public final AudioPlayer audioPlayer;
    public final B5.Function1 onSourceChanged;
    public final U0.e_2 slot;

    public SourceChangeFunction(String title, String subtitle, B5.Function2 content, AudioPlayer audioPlayer, B5.Function1 onSourceChanged, U0.e_2 slot, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.audioPlayer = audioPlayer;
        this.onSourceChanged = onSourceChanged;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                showSourceChange((M0.Composer) obj);
                return n5.Unit.INSTANCE;
            default:
                showSourceChange((M0.Composer) obj);
                return n5.Unit.INSTANCE;
        }
    }

    private void showSourceChange(M0.Composer composer) {
        // The changed value is fixed at M0.A_2.F(1606017), and the constructor's flags argument is
        // not stored.
        ButtonsKt.sourceChange(this.title, this.subtitle, this.content, this.audioPlayer, this.onSourceChanged, this.slot, composer, M0.A_2.F(1606017));
    }
}
