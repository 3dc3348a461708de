/*
 * Wraps one DecryptionErrorMessage and an opcode so that a single ThrowingNativeOperation can run
 * one of three static DecryptionErrorMessage calls when run_2 is invoked.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.message.DecryptionErrorMessage;

public final class DecryptionErrorMessageOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int $opcode;
    public final DecryptionErrorMessage message;

    public DecryptionErrorMessageOperation(DecryptionErrorMessage decryptionErrorMessage, int i) {
        this.$opcode = i;
        this.message = decryptionErrorMessage;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public final Object run_2() {
        // Opcode 0 calls e and 1 calls b; every other value, including negatives, falls through to
        // h.
        switch (this.$opcode) {
            case 0:
                return DecryptionErrorMessage.e(this.message);
            case 1:
                return DecryptionErrorMessage.b(this.message);
            default:
                return DecryptionErrorMessage.h(this.message);
        }
    }
}
