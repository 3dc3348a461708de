/*
 * A no-argument click callback that reads the current draft text and hands it to onSubmit together
 * with a fixed InviteMode chosen by kind.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import app.pairing.InviteMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Submits the drafted text together with the in-person ({@code kind} 0) or remote role.
 */
public final class MeetingModeSetter implements Function0 {
    public final int kind;
    public final Function2 onSubmit;
    public final MutableState draftState;

    public MeetingModeSetter(Function2 onSubmit, MutableState draftState, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.draftState = draftState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The draft is read when the callback runs, not at construction, so the latest
                // typed text is submitted.
                onSubmit.invoke(InviteMode.IN_PERSON, (String) draftState.getValue());
                return Unit.INSTANCE;
            }
            // Any kind other than 0 submits REMOTE.
            default: {
                onSubmit.invoke(InviteMode.REMOTE, (String) draftState.getValue());
                return Unit.INSTANCE;
            }
        }
    }
}
