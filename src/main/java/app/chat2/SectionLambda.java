/*
 * Holds one of two composable bodies, chosen by which constructor ran. The event constructor sets
 * variant 0, a content body that renders that event through ChatMessageKt.MessageItem with fixed
 * arguments. The modifier constructor sets variant 1, which repeats ButtonsKt.Section with the
 * boolean and the modifier. $subject holds either the event or the modifier, and its cast in
 * invoke depends on the variant.
 */
package app.chat2;

import androidx.compose.ui.graphics.ColorKt;
import messaging.storage.ConversationEventEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int variant;
    public final Object $subject;
    public final boolean $showTimestamp;

    public SectionLambda(ConversationEventEntity event, boolean b) {
        this.variant = 0;
        this.$subject = event;
        this.$showTimestamp = b;
    }

    public SectionLambda(boolean b, Modifier modifier, int n) {
        this.variant = 1;
        this.$showTimestamp = b;
        this.$subject = modifier;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        switch (this.variant) {
            case 0: {
                final Composer composer = (Composer) o1;
                // Variant 0 reads the changed bits from the second argument, while variant 1
                // ignores that argument.
                final int changed = (Integer) o2;
                // Skips the content when the composer reports nothing to recompose.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    final long color = ColorKt.Color(0xFF000000);
                    final Modifier modifier = androidx.compose.foundation.layout.a_2.i(Modifier.Companion, 7, 3);
                    // Fixed changed flags and a zero default mask are passed, with the captured
                    // boolean as the third argument.
                    ChatMessageKt.MessageItem((ConversationEventEntity) this.$subject, color, this.$showTimestamp, modifier, composer, 25008, 0);
                } else {
                    // skipToGroupEnd moves past this group's content, so the output composed
                    // earlier is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o1;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonsKt.Section(this.$showTimestamp, (Modifier) this.$subject, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
