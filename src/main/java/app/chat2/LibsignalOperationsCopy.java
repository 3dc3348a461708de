/*
 * Packs one of several libsignal native operations into a single object that implements three of
 * FilterExceptions' callback interfaces. kind chooses the operation for the object-returning and
 * the void callback, and the four untyped args are cast to that operation's parameter types only
 * when it runs. The long-taking callback ignores kind and always runs the same operation. Kinds 1,
 * 2, 5, 6 and 8 belong to run_2 and kinds 3, 4 and 7 to run, and each method sends every other
 * kind to its default branch.
 */
package app.chat2;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialRequestContext;
import org.signal.libsignal.zkgroup.avatars.AvatarUploadCredentialResponse;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequestContext;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.groupsend.GroupSendFullToken;
import org.signal.libsignal.zkgroup.profiles.ClientZkProfileOperations;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequestContext;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

/* Library internals: libsignal's FilterExceptions operation lambdas (the synthetic
   bodies of GroupCipher, the zkgroup operations and GroupSendEndorsementsResponse), merged into
   QrCodeAnalyzer as its run_2(), run() and apply(long) operations. Nothing in the app calls
   them; they stay here unchanged and out of the build. */
final class LibsignalOperationsCopy implements
        FilterExceptions.ThrowingNativeOperation,
        FilterExceptions.ThrowingNativeVoidOperation,
        FilterExceptions.ThrowingLongFunction
{

    /**
     * No range is enforced: a value with no case simply selects that method's default branch.
     */
    public final int kind; // selects which operation this instance performs

    /**
     * The first positional argument. Its type depends on kind; for kind 1 it is the GroupCipher,
     * followed by a NativeHandleGuard, a UUID and a byte array.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    // Runs the native operation selected by kind
    @Override
    public Object run_2() {
        // Kinds without their own case, including any kind not listed here, run the default branch
        // and must carry its argument types.
        switch (kind) {
            // Each case passes the four args in order with fixed casts, so a wrong type throws
            // ClassCastException before the native call is made.
            case 1:
                return GroupCipher.b((GroupCipher) arg0, (NativeHandleGuard) arg1, (UUID) arg2, (byte[]) arg3);
            case 2:
                return ClientZkProfileOperations.c((ClientZkProfileOperations) arg0, (ProfileKeyCredentialRequestContext) arg1, (ExpiringProfileKeyCredentialResponse) arg2, (Instant) arg3);
            case 5:
                return AvatarUploadCredentialRequestContext.a((AvatarUploadCredentialRequestContext) arg0, (AvatarUploadCredentialResponse) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            case 6:
                return BackupAuthCredentialRequestContext.b((BackupAuthCredentialRequestContext) arg0, (BackupAuthCredentialResponse) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            // Kind 8 expects the ServiceId.Aci in arg1, while the default branch below expects it
            // in arg2.
            case 8:
                return CallLinkAuthCredentialResponse.a((CallLinkAuthCredentialResponse) arg0, (ServiceId.Aci) arg1, (Instant) arg2, (GenericServerPublicParams) arg3);
            // Reached by any unlisted kind, including 0 and kinds 3, 4 and 7 meant for run, and
            // the casts fail unless the args carry this branch's types.
            default:
                return CreateCallLinkCredentialRequestContext.b((CreateCallLinkCredentialRequestContext) arg0, (CreateCallLinkCredentialResponse) arg1, (ServiceId.Aci) arg2, (GenericServerPublicParams) arg3);
        }
    }

    // Runs the void native operation selected by kind
    @Override
    public void run() {
        // Kinds 3, 4 and 7 have their own cases, and any other kind runs the group-send token
        // branch.
        switch(kind) {
            // Each void case ignores the operation's outcome beyond any exception it throws, which
            // propagates to the caller.
            case 3:
                ServerZkProfileOperations.c((ServerZkProfileOperations) arg0, (GroupPublicParams) arg1, (ProfileKeyCredentialPresentation) arg2, (Instant) arg3);
                break;
            case 4:
                ServerZkAuthOperations.c((ServerZkAuthOperations) arg0, (GroupPublicParams) arg1, (AuthCredentialPresentation) arg2, (Instant) arg3);
                break;
            // Here the Instant comes second, right after the presentation, unlike the other cases,
            // where it comes third or fourth.
            case 7:
                CallLinkAuthCredentialPresentation.b((CallLinkAuthCredentialPresentation) arg0, (Instant) arg1, (GenericServerSecretParams) arg2, (CallLinkPublicParams) arg3);
                break;
            // Any kind without a case, including the run_2 kinds, lands here.
            default:
                // The generic Collection cast is unchecked, so its elements are not checked
                // against ServiceId at this point.
                GroupSendFullToken.b((GroupSendFullToken) arg0, (Collection<? extends ServiceId>) arg1, (Instant) arg2, (GroupSendDerivedKeyPair) arg3);
                break;
        }
    }

    /**
     * Ignores kind. The long is passed as the last argument after the four stored args.
     */
    @Override
    public Object apply(long serverRequestToken) {return GroupSendEndorsementsResponse.e((GroupSendEndorsementsResponse) arg0, (List) arg1, (UuidCiphertext) arg2, (Instant) arg3, serverRequestToken);}
}
