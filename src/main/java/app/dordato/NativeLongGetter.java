/*
 * Maps an opcode chosen at construction to one of thirty Native getters, and apply passes the long
 * handle it receives straight to that getter, returning its result as an Object. The opcodes are
 * grouped by message type: 0 to 1 decryption error message, 2 to 3 plaintext content, 4 to 9
 * pre-key signal message, 10 to 15 sender key distribution message, 16 to 20 sender key message,
 * 21 to 26 signal message, and 27 onward Kyber pre-key record. No state but the opcode is kept, so
 * one instance can be applied to many handles.
 */
package app.dordato;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;

public final class NativeLongGetter implements FilterExceptions.ThrowingLongFunction {
    /**
     * Index into the switch in apply, set once by the constructor.
     */
    public final int $opcode;

    public NativeLongGetter(int i) {
        this.$opcode = i;
    }

    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingLongFunction
    public final Object apply(long handle) {
        switch (this.$opcode) {
            case 0:
                return Native.DecryptionErrorMessage_GetDeviceId(handle);
            case 1:
                return Native.DecryptionErrorMessage_GetTimestamp(handle);
            case 2:
                return Native.PlaintextContent_GetBody(handle);
            case 3:
                return Native.PlaintextContent_GetSerialized(handle);
            case 4:
                return Native.PreKeySignalMessage_GetPreKeyId(handle);
            case 5:
                return Native.PreKeySignalMessage_GetRegistrationId(handle);
            case 6:
                return Native.PreKeySignalMessage_GetSignedPreKeyId(handle);
            case 7:
                return Native.PreKeySignalMessage_GetIdentityKey(handle);
            case 8:
                return Native.PreKeySignalMessage_GetVersion(handle);
            case 9:
                return Native.PreKeySignalMessage_GetSerialized(handle);
            case 10:
                return Native.SenderKeyDistributionMessage_GetDistributionId(handle);
            case 11:
                return Native.SenderKeyDistributionMessage_GetSignatureKey(handle);
            case 12:
                return Native.SenderKeyDistributionMessage_GetChainKey(handle);
            case 13:
                return Native.SenderKeyDistributionMessage_GetSerialized(handle);
            case 14:
                return Native.SenderKeyDistributionMessage_GetIteration(handle);
            case 15:
                return Native.SenderKeyDistributionMessage_GetChainId(handle);
            case 16:
                return Native.SenderKeyMessage_GetDistributionId(handle);
            case 17:
                return Native.SenderKeyMessage_GetIteration(handle);
            case 18:
                return Native.SenderKeyMessage_GetCipherText(handle);
            case 19:
                return Native.SenderKeyMessage_GetSerialized(handle);
            case 20:
                return Native.SenderKeyMessage_GetChainId(handle);
            case 21:
                return Native.SignalMessage_GetPqRatchet(handle);
            case 22:
                return Native.SignalMessage_GetBody(handle);
            case 23:
                return Native.SignalMessage_GetSenderRatchetKey(handle);
            case 24:
                return Native.SignalMessage_GetMessageVersion(handle);
            case 25:
                return Native.SignalMessage_GetSerialized(handle);
            case 26:
                return Native.SignalMessage_GetCounter(handle);
            case 27:
                return Native.KyberPreKeyRecord_GetKeyPair(handle);
            case 28:
                return Native.KyberPreKeyRecord_GetId(handle);
            // The default arm covers opcode 29 and every value outside 0 to 28, e.g. 30 or -1,
            // which all read KyberPreKeyRecord_GetTimestamp.
            default:
                return Native.KyberPreKeyRecord_GetTimestamp(handle);
        }
    }
}
