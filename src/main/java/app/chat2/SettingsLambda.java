package app.chat2;

import messaging.storage.PairStateEntity;

public final class SettingsLambda implements B5.e_2 {
    public final B5.a_2 $onModeConfirmed;
    public final B5.a_2 $onNoticeConfirmed;
    public final B5.c_2 $onModeSelected;
    public final B5.c_2 $onNoticeChanged;
    public final PairStateEntity $pairState;
    public final ItemMode $mode;
    public final boolean $enabled;

    public SettingsLambda(PairStateEntity pairStateEntity, boolean b, ItemMode mode, B5.c_2 valueCallback, B5.a_2 action, B5.c_2 valueCallback2, B5.a_2 action2, int n) {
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
        final M0.s_2 composer = (M0.s_2) o1;
        // Uses the fixed flag value 24585 instead of a captured one, so every call passes the same
        // flags.
        final int updateChangedFlags = M0.A_2.F(24585);
        // Mode callbacks come before notice callbacks; several share types, so order must match
        // SettingsScreen.
        ChatMessageKt.SettingsScreen(this.$pairState, this.$enabled, this.$mode, this.$onModeSelected, this.$onModeConfirmed, this.$onNoticeChanged, this.$onNoticeConfirmed, composer, updateChangedFlags);
        return n5.o_2.a;
    }
}
