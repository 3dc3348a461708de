/*
 * Stores a SenderKeyMessage with an opcode and, on run_2, hands the message to one of five static
 * SenderKeyMessage methods.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.SenderKeyMessage;

public final class SenderKeyMessageOperation implements FilterExceptions.ThrowingNativeOperation {
    /**
     * Fixed at construction, so the same instance always runs the same method.
     */
    public final int $opcode;
    public final SenderKeyMessage message;

    public SenderKeyMessageOperation(SenderKeyMessage senderKeyMessage, int i) {
        this.$opcode = i;
        this.message = senderKeyMessage;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcodes 0 to 3 select a, j, h and e; opcode 4 and any value outside 0 to 3 select l.
        switch (this.$opcode) {
            case 0:
                return SenderKeyMessage.a(this.message);
            case 1:
                return SenderKeyMessage.j(this.message);
            case 2:
                return SenderKeyMessage.h(this.message);
            case 3:
                return SenderKeyMessage.e(this.message);
            default:
                return SenderKeyMessage.l(this.message);
        }
    }
}
