/*
 * Composable lambda that replays its captured title, subtitle, content, audio player,
 * source-change callback and slot into ButtonsKt.sourceChange when Compose invokes it with a
 * Composer. kind is stored from the constructor, but both switch branches call the same method, so
 * every kind renders the same way.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceChangeFunction implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function2 content;
    public final AudioPlayer audioPlayer;
    public final Function1 onSourceChanged;
    public final ComposableLambda slot;

    /**
     * kind comes after flags in the parameter list. Both are plain ints, and only kind is kept.
     */
    public SourceChangeFunction(String title, String subtitle, Function2 content, AudioPlayer audioPlayer, Function1 onSourceChanged, ComposableLambda slot, int flags, int kind) {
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
        // Both branches are identical, and the second invoke argument is unused.
        switch (this.kind) {
            case 0:
                showSourceChange((Composer) obj);
                return Unit.INSTANCE;
            default:
                showSourceChange((Composer) obj);
                return Unit.INSTANCE;
        }
    }

    private void showSourceChange(Composer composer) {
        // The changed value is fixed at updateChangedFlags(1606017), and the constructor's flags argument is
        // not stored.
        ButtonsKt.sourceChange(this.title, this.subtitle, this.content, this.audioPlayer, this.onSourceChanged, this.slot, composer, RecomposeScopeImplKt.updateChangedFlags(1606017));
    }
}
