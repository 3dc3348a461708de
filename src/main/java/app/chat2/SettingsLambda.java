/*
 * Captures the settings screen's pair state, enabled flag, chat background and four callbacks, and
 * repeats ChatMessageKt.SettingsScreen with them when invoked with a Composer, returning Unit.
 */
package app.chat2;

import messaging.storage.PairStateEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final Function0 $onClose;
    public final Function0 $onDeleteAllData;
    public final Function1 $onBackgroundSelected;
    public final Function1 $onCloseNotice;
    public final PairStateEntity $pair;
    public final ChatBackground $background;
    public final boolean $enabled;

    public SettingsLambda(PairStateEntity pair, boolean enabled, ChatBackground background, Function1 onBackgroundSelected, Function0 onClose, Function1 onCloseNotice, Function0 onDeleteAllData, int n) {
        this.$pair = pair;
        this.$enabled = enabled;
        this.$background = background;
        this.$onBackgroundSelected = onBackgroundSelected;
        this.$onClose = onClose;
        this.$onCloseNotice = onCloseNotice;
        this.$onDeleteAllData = onDeleteAllData;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        // Only the first argument is read, and it must be a Composer.
        final Composer composer = (Composer) o1;
        // The value passed to updateChangedFlags is a fixed constant, not one built from a
        // captured value.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(24585);
        // Background callbacks come before notice callbacks; several share types, so order must match
        // SettingsScreen.
        ChatMessageKt.SettingsScreen(this.$pair, this.$enabled, this.$background, this.$onBackgroundSelected, this.$onClose, this.$onCloseNotice, this.$onDeleteAllData, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
