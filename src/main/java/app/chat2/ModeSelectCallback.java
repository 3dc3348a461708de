/*
 * No-argument callback that passes one value to $onSelect, chosen by kind. Kinds 0 and 1 send a
 * fixed InviteMode, kind 2 sends the trimmed text held in the state, and any other kind sends that
 * text unchanged.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import app.pairing.InviteMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ModeSelectCallback implements Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 and 1 treat the state as a selection to reset, while
     * kind 2 and higher read it as a String, so the state's contents must fit the kind.
     */
    public final int kind;
    public final Function1 $onSelect;
    public final MutableState $selectionState;

    public ModeSelectCallback(Function1 valueCallback, MutableState state, int kind) {
        this.kind = kind;
        this.$onSelect = valueCallback;
        this.$selectionState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 clear the selection first and then report a fixed InviteMode.
            case 0:
                {
                    this.$selectionState.setValue(null);
                    this.$onSelect.invoke(InviteMode.REMOTE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.$selectionState.setValue(null);
                    this.$onSelect.invoke(InviteMode.IN_PERSON);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Leading and trailing whitespace is removed before sending, so "  abc "
                    // becomes "abc". Unlike kinds 0 and 1, this branch leaves the state itself
                    // unchanged.
                    String trimmed = StringsKt.trim((String) this.$selectionState.getValue()).toString();
                    this.$onSelect.invoke(trimmed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Sends the stored value as it is; the cast lets a null value through to
                    // $onSelect.
                    String value = (String) this.$selectionState.getValue();
                    this.$onSelect.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
