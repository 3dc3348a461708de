/*
 * Looks up one media row by the string given at construction and builds a MediaKeyRequest from
 * that row's stored fields. It then returns whatever the repository's media store yields from
 * decrypt. It runs to completion in one invokeSuspend call.
 */
package app.pairing;

import crypto.MediaStore;
import crypto.MediaKeyRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import messaging.storage.MediaEntity;

public final class LoadMessageLambda extends SuspendLambda implements Function1 {
    public final PairingRepository outer;
    public final String conversationId;

    public LoadMessageLambda(PairingRepository outer, String conversationId, Continuation continuation) {
        super(1, continuation);
        this.outer = outer;
        this.conversationId = conversationId;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new LoadMessageLambda(outer, conversationId, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((LoadMessageLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PairingRepository repo = outer;
        // The conversationId field is the key handed to findMedia for the media lookup.
        String message = conversationId;
        MediaEntity message2 = repo.database.mediaDao().findMedia(message);
        // A missing row stops here with IllegalArgumentException, so decrypt is never reached for
        // an unknown id.
        if (message2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        MediaStore mediaKeys = repo.keys.mediaKeys;
        long encryptedSize = message2.encryptedSize;
        byte[] cipherSha256 = message2.cipherSha256;
        String id = message2.id;
        String relativePath = message2.relativePath;
        byte[] key = message2.key;
        byte[] nonce = message2.nonce;
        // The constructor takes id, relativePath, key, nonce, encryptedSize and cipherSha256 in
        // that order, which differs from the order they are read above. Keep this order when
        // editing, because the two arrays and the two strings would swap silently.
        return mediaKeys.decrypt(new MediaKeyRequest(id, relativePath, key, nonce, encryptedSize, cipherSha256));
    }
}
