package app.chat2;

import B5.a_2;
import M0.g0_2;
import n5.o_2;

/**
 * Each kind writes one fixed value into state. Several kinds write the same value, for example 1
 * and 2 both set CONFIRM. Kinds outside 0 to 28, including negative ones, fall to default, which
 * derives the next JoinMode from the current one. The state must hold a type that the chosen
 * kind's value fits.
 */
public final class StateSetAction implements a_2 {
    public final int kind;
    public final g0_2 state;

    public StateSetAction(g0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return o_2.a;
            case 1:
                this.state.setValue(DialogStep.CONFIRM);
                return o_2.a;
            case 2:
                this.state.setValue(DialogStep.CONFIRM);
                return o_2.a;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return o_2.a;
            case 4:
                this.state.setValue(o5.v_2.s);
                return o_2.a;
            case 5:
                this.state.setValue(DialogStep.METHOD);
                return o_2.a;
            case 6:
                this.state.setValue(null);
                return o_2.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return o_2.a;
            case 8:
                this.state.setValue(null);
                return o_2.a;
            case 9:
                // The cast throws ClassCastException if the state holds anything other than a
                // RecordingState. Only HOLDING moves to LOCKED; any other current value is left as
                // it is.
                if (((RecordingState) this.state.getValue()) == RecordingState.HOLDING) {
                    this.state.setValue(RecordingState.LOCKED);
                }
                return o_2.a;
            case 10:
                this.state.setValue(o5.v_2.s);
                return o_2.a;
            case 11:
                this.state.setValue(o5.v_2.s);
                return o_2.a;
            case 12:
                this.state.setValue(o5.v_2.s);
                return o_2.a;
            case 13:
                this.state.setValue(SheetState.OPEN);
                return o_2.a;
            case 14:
                this.state.setValue(SheetState.OPEN);
                return o_2.a;
            case 15:
                this.state.setValue((Object) null);
                return o_2.a;
            case 16:
                this.state.setValue(Step.START);
                return o_2.a;
            case 17:
                this.state.setValue(null);
                return o_2.a;
            case 18:
                this.state.setValue(null);
                return o_2.a;
            case 19:
                this.state.setValue(null);
                return o_2.a;
            case 20:
                this.state.setValue(null);
                return o_2.a;
            case 21:
                this.state.setValue(MediaKind.PHOTO);
                return o_2.a;
            case 22:
                this.state.setValue(JoinMode.JOIN_METHOD);
                return o_2.a;
            case 23:
                this.state.setValue(Boolean.FALSE);
                return o_2.a;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return o_2.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return o_2.a;
            case 26:
                this.state.setValue(JoinMode.INVITE_METHOD);
                return o_2.a;
            case 27:
                this.state.setValue(JoinMode.JOIN_METHOD);
                return o_2.a;
            case 28:
                this.state.setValue(JoinMode.JOIN_LINK);
                return o_2.a;
            default:
                g0_2 mutableState = this.state;
                // A null current value throws NullPointerException here, because ordinal() is
                // called without a check.
                int ordinal = ((JoinMode) mutableState.getValue()).ordinal();
                // Ordinal 4 maps to JOIN_METHOD. Every ordinal except 2 and 4 maps to ROLE.
                mutableState.setValue(ordinal != 2 ? ordinal != 4 ? JoinMode.ROLE : JoinMode.JOIN_METHOD : J5.f_2.u("") ? JoinMode.INVITE_CODE : JoinMode.ROLE);
                return o_2.a;
        }
    }
}
