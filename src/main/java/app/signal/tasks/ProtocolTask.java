/*
 * Packs the arguments of one deferred library call into five untyped slots. The same object can
 * then go to the exception-filtering callbacks or to an asynchronous completer. Each typed
 * constructor fixes kind and puts its arguments in the slots the matching branch later casts back,
 * and the slot order differs from the parameter order. The general constructor leaves that pairing
 * to the caller. If kind and slot contents disagree, the casts in apply, run_2 or run throw
 * ClassCastException.
 */
package app.signal.tasks;

import X1.i_2;
import X1.j;

import androidx.lifecycle.F_2;

import B5.a_2;

import f3.D_2;
import f3.k_2;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.Executor;

import n5.o_2;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.metadata.SealedSessionCipher;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.ServerPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialPresentation;
import org.signal.libsignal.zkgroup.groups.GroupSecretParams;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCommitment;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequest;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

/**
 * Shared holder for several deferred native calls; {@code kind} selects which call each entry point makes.
 */
public final class ProtocolTask implements FilterExceptions.ThrowingNativeOperation, j, FilterExceptions.ThrowingNativeVoidOperation, FilterExceptions.ThrowingLongFunction {
    /**
     * Picks the branch in apply, run_2 and run. j never reads it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ProtocolTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Puts the first guard in fifth and the other two in second and third, the order in which
     * run's kind 2 branch reads them back.
     */
    public ProtocolTask(SessionBuilder sessionBuilder, NativeHandleGuard nativeHandleGuard, NativeHandleGuard nativeHandleGuard2, NativeHandleGuard nativeHandleGuard3, Instant instant) {
        this.kind = 2;
        this.first = sessionBuilder;
        this.fifth = nativeHandleGuard;
        this.second = nativeHandleGuard2;
        this.third = nativeHandleGuard3;
        this.fourth = instant;
    }

    /**
     * Pairs with run_2's kind 3 branch, which reads fifth before third as its two guards.
     */
    public ProtocolTask(SessionCipher sessionCipher, byte[] bytes, NativeHandleGuard nativeHandleGuard, NativeHandleGuard nativeHandleGuard2, Instant instant) {
        this.kind = 3;
        this.second = bytes;
        this.fifth = nativeHandleGuard;
        this.first = sessionCipher;
        this.third = nativeHandleGuard2;
        this.fourth = instant;
    }

    /**
     * Read by apply's default branch. The list sits in fourth and the Aci in second.
     */
    public ProtocolTask(GroupSendEndorsementsResponse groupSendEndorsementsResponse, List list, ServiceId.Aci aci, Instant instant, GroupSecretParams groupSecretParams) {
        this.kind = 6;
        this.first = groupSendEndorsementsResponse;
        this.fourth = (Object) list;
        this.second = aci;
        this.third = (Object) instant;
        this.fifth = (Object) groupSecretParams;
    }

    /**
     * Read by run_2's default branch.
     */
    public ProtocolTask(GroupSendEndorsementsResponse groupSendEndorsementsResponse, ServerPublicParams serverPublicParams, List list, UuidCiphertext uuidCiphertext, Instant instant) {
        this.kind = 7;
        this.first = groupSendEndorsementsResponse;
        this.second = (Object) serverPublicParams;
        this.fourth = list;
        this.third = uuidCiphertext;
        this.fifth = instant;
    }

    @Override
    public final Object apply(long j) {
        switch (this.kind) {
            case 4:
                return ServerZkProfileOperations.b((byte[]) this.first, (ProfileKeyCredentialRequest) this.second, (ServiceId.Aci) this.third, (ProfileKeyCommitment) this.fourth, (Instant) this.fifth, j);
            default:
                return GroupSendEndorsementsResponse.g((GroupSendEndorsementsResponse) this.first, (List) this.fourth, (ServiceId.Aci) this.second, (Instant) this.third, (GroupSecretParams) this.fifth, j);
        }
    }

    @Override
    public final Object j(i_2 completer) {
        D_2 task = new D_2((k_2) this.second, (String) this.third, (a_2) this.fourth, (F_2) this.fifth, completer);
        ((Executor) this.first).execute(task);
        return o_2.a;
    }

    @Override
    public final Object run_2() {
        // Kind 0 takes the sealed-sender path and kind 3 the session cipher. Any other kind, such
        // as the one the kind 7 constructor builds, takes the group send path.
        switch (this.kind) {
            case 0:
                return SealedSessionCipher.d((SealedSessionCipher) this.first, (long[]) this.second, (long[]) this.third, (List) this.fourth, (NativeHandleGuard) this.fifth);
            case 3:
                return SessionCipher.b((SessionCipher) this.first, (byte[]) this.second, (NativeHandleGuard) this.fifth, (NativeHandleGuard) this.third, (Instant) this.fourth);
            default:
                return GroupSendEndorsementsResponse.b((GroupSendEndorsementsResponse) this.first, (ServerPublicParams) this.second, (List) this.fourth, (UuidCiphertext) this.third, (Instant) this.fifth);
        }
    }

    @Override
    public final void run() {
        // Kind 2 goes through SessionBuilder. Every other kind falls to the call link
        // presentation, whose slot layout only the general constructor can produce.
        switch (this.kind) {
            case 2:
                SessionBuilder.a((SessionBuilder) this.first, (NativeHandleGuard) this.fifth, (NativeHandleGuard) this.second, (NativeHandleGuard) this.third, (Instant) this.fourth);
                return;
            default:
                CreateCallLinkCredentialPresentation.b((CreateCallLinkCredentialPresentation) this.first, (byte[]) this.second, (Instant) this.third, (GenericServerSecretParams) this.fourth, (CallLinkPublicParams) this.fifth);
                return;
        }
    }
}
