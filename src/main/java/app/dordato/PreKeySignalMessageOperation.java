/*
 * Carries a PreKeySignalMessage and an opcode; run_2 dispatches the message to one of six static
 * PreKeySignalMessage methods and returns whatever that method returns.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;

public final class PreKeySignalMessageOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final PreKeySignalMessage message;

    public PreKeySignalMessageOperation(PreKeySignalMessage preKeySignalMessage, int i) {
        this.$opcode = i;
        this.message = preKeySignalMessage;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcodes 0 to 4 pick b, h, e, l and a in that order; 5 and every other value fall to g,
        // so no opcode is left without a target.
        switch (this.$opcode) {
            case 0:
                return PreKeySignalMessage.b(this.message);
            case 1:
                return PreKeySignalMessage.h(this.message);
            case 2:
                return PreKeySignalMessage.e(this.message);
            case 3:
                return PreKeySignalMessage.l(this.message);
            case 4:
                return PreKeySignalMessage.a(this.message);
            default:
                return PreKeySignalMessage.g(this.message);
        }
    }
}
