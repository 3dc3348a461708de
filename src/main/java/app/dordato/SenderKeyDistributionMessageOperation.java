/*
 * Pairs a SenderKeyDistributionMessage with an opcode so that run_2, called through the
 * ThrowingNativeOperation interface, forwards the message to one of six static
 * SenderKeyDistributionMessage methods.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;

public final class SenderKeyDistributionMessageOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final SenderKeyDistributionMessage message;

    public SenderKeyDistributionMessageOperation(SenderKeyDistributionMessage senderKeyDistributionMessage, int i) {
        this.$opcode = i;
        this.message = senderKeyDistributionMessage;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcodes 0 to 4 map to l, j, b, a and g respectively; any other opcode, for example 5 or
        // 9, runs e. The returned Object is passed back as is.
        switch (this.$opcode) {
            case 0:
                return SenderKeyDistributionMessage.l(this.message);
            case 1:
                return SenderKeyDistributionMessage.j(this.message);
            case 2:
                return SenderKeyDistributionMessage.b(this.message);
            case 3:
                return SenderKeyDistributionMessage.a(this.message);
            case 4:
                return SenderKeyDistributionMessage.g(this.message);
            default:
                return SenderKeyDistributionMessage.e(this.message);
        }
    }
}
