package app.chat2;

import messaging.storage.PairStateEntity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final Function0 $onModeConfirmed;
    public final Function0 $onNoticeConfirmed;
    public final Function1 $onModeSelected;
    public final Function1 $onNoticeChanged;
    public final PairStateEntity $pairState;
    public final ChatBackground $mode;
    public final boolean $enabled;

    public SettingsLambda(PairStateEntity pairStateEntity, boolean b, ChatBackground mode, Function1 valueCallback, Function0 action, Function1 valueCallback2, Function0 action2, int n) {
        this.$pairState = pairStateEntity;
        this.$enabled = b;
        this.$mode = mode;
        this.$onModeSelected = valueCallback;
        this.$onModeConfirmed = action;
        this.$onNoticeChanged = valueCallback2;
        this.$onNoticeConfirmed = action2;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final Composer composer = (Composer) o1;
        // Uses the fixed flag value 24585 instead of a captured one, so every call passes the same
        // flags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(24585);
        // Mode callbacks come before notice callbacks; several share types, so order must match
        // SettingsScreen.
        ChatMessageKt.SettingsScreen(this.$pairState, this.$enabled, this.$mode, this.$onModeSelected, this.$onModeConfirmed, this.$onNoticeChanged, this.$onNoticeConfirmed, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
