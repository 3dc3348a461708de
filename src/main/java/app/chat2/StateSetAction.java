/*
 * Writes a fixed value, chosen by an integer kind, into one shared MutableState and returns Unit.
 * Most kinds overwrite without condition, writing a Boolean, a DialogStep, an empty set, null, or
 * a constant of SheetState, Step, MediaKind or JoinMode. Kind 9 and the default kind first read
 * the current value and decide from it. One field serves every kind, so the caller must pair each
 * kind with a state whose type matches the value written.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;


public final class StateSetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 and 2 both write DialogStep.CONFIRM; other kinds repeat in the same way,
                // such as 10 to 12 with an empty set and 17 to 20 with null.
                this.state.setValue(DialogStep.CONFIRM);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(DialogStep.CONFIRM);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(DialogStep.METHOD);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 9:
                // The current value is cast to RecordingState, so this kind needs a state holding
                // one. Only HOLDING becomes LOCKED; LOCKED and every other state stay as they are.
                if (((RecordingState) this.state.getValue()) == RecordingState.HOLDING) {
                    this.state.setValue(RecordingState.LOCKED);
                }
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(SheetState.OPEN);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(SheetState.OPEN);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue((Object) null);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Step.START);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(MediaKind.PHOTO);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(JoinMode.JOIN_METHOD);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(JoinMode.INVITE_METHOD);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(JoinMode.JOIN_METHOD);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(JoinMode.JOIN_LINK);
                return Unit.INSTANCE;
            default:
                MutableState mutableState = this.state;
                // The current value must be a non-null JoinMode, since ordinal() is called on it.
                // A null value throws NullPointerException, and another type throws
                // ClassCastException.
                int ordinal = ((JoinMode) mutableState.getValue()).ordinal();
                // The result follows JoinMode's declaration order. Ordinal 4 maps to JOIN_METHOD,
                // ordinal 2 maps to INVITE_CODE or ROLE by the isBlank test, and every other
                // ordinal maps to ROLE. Reordering the constants changes the result.
                mutableState.setValue(ordinal != 2 ? ordinal != 4 ? JoinMode.ROLE : JoinMode.JOIN_METHOD : StringsKt.isBlank("") ? JoinMode.INVITE_CODE : JoinMode.ROLE);
                return Unit.INSTANCE;
        }
    }
}
