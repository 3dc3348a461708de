/*
 * Holds two NativeHandleGuard values and an opcode, and on run_2 passes both guards, in
 * constructor order, to one static call on SenderKeyMessage or SessionRecord.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.message.SenderKeyMessage;
import org.signal.libsignal.protocol.state.SessionRecord;

public final class NativeHandleGuardOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final NativeHandleGuard guard;
    public final NativeHandleGuard otherGuard;

    public NativeHandleGuardOperation(NativeHandleGuard guard, NativeHandleGuard otherGuard, int i) {
        this.$opcode = i;
        this.guard = guard;
        this.otherGuard = otherGuard;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Only opcode 0 reaches SenderKeyMessage.g; any nonzero opcode, such as 1 or 5, selects
        // SessionRecord.l with the same two guards.
        switch (this.$opcode) {
            case 0:
                return SenderKeyMessage.g(this.guard, this.otherGuard);
            default:
                return SessionRecord.l(this.guard, this.otherGuard);
        }
    }
}
