/*
 * Binds a PlaintextContent and an opcode so run_2 can call one of two static PlaintextContent
 * methods on it, as a ThrowingNativeOperation.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.PlaintextContent;

public final class PlaintextContentOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final PlaintextContent content;

    public PlaintextContentOperation(PlaintextContent plaintextContent, int i) {
        this.$opcode = i;
        this.content = plaintextContent;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcode 0 selects a; any other value, such as 1, selects e.
        switch (this.$opcode) {
            case 0:
                return PlaintextContent.a(this.content);
            default:
                return PlaintextContent.e(this.content);
        }
    }
}
