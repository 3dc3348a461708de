/*
 * Wraps a SignalMessage and an opcode; run_2 dispatches the message to one of six static
 * SignalMessage methods and returns that method's result.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.SignalMessage;

public final class SignalMessageOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final SignalMessage message;

    public SignalMessageOperation(SignalMessage signalMessage, int i) {
        this.$opcode = i;
        this.message = signalMessage;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcodes 0 to 4 run g, j, a, e and h; 5 and every unlisted value run b, so e.g. 7 behaves
        // like 5.
        switch (this.$opcode) {
            case 0:
                return SignalMessage.g(this.message);
            case 1:
                return SignalMessage.j(this.message);
            case 2:
                return SignalMessage.a(this.message);
            case 3:
                return SignalMessage.e(this.message);
            case 4:
                return SignalMessage.h(this.message);
            default:
                return SignalMessage.b(this.message);
        }
    }
}
