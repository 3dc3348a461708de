/*
 * Decrypts stored media for the id given at construction. When that row names a thumbnail whose
 * row also exists, the thumbnail's row is decrypted instead. The chosen row's id, path, key,
 * nonce, size and hash go into a MediaKeyRequest for the repository's media store.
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

public final class LoadResolvedLambda extends SuspendLambda implements Function1 {
    public final PairingRepository outer;
    public final String id;

    public LoadResolvedLambda(PairingRepository outer, String id, Continuation continuation) {
        super(1, continuation);
        this.outer = outer;
        this.id = id;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new LoadResolvedLambda(outer, id, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((LoadResolvedLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PairingRepository repo = outer;
        String message = id;
        MediaEntity message2 = repo.database.mediaDao().findMedia(message);
        // An unknown id fails with IllegalArgumentException before any thumbnail lookup or
        // decrypt.
        if (message2 == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Prefer the thumbnail's media entry when one is stored
        String thumbnailMediaId = message2.thumbnailMediaId;
        if (thumbnailMediaId != null) {
            MediaEntity thumbMeta = repo.database.mediaDao().findMedia(thumbnailMediaId);
            // If the thumbnail row is missing, the original row is kept, so an entry whose
            // thumbnailMediaId points at nothing decrypts its own file.
            if (thumbMeta != null) {
                message2 = thumbMeta;
            }
        }
        // From here on, message2 is whichever row was chosen. For example, with thumbnailMediaId
        // "t" and a stored row for "t", the request carries that row's id, key and nonce.
        MediaStore mediaKeys = repo.keys.mediaKeys;
        long encryptedSize = message2.encryptedSize;
        byte[] cipherSha256 = message2.cipherSha256;
        String id = message2.id;
        String relativePath = message2.relativePath;
        byte[] key = message2.key;
        byte[] nonce = message2.nonce;
        // The argument order differs from the read order above: id, relativePath, key, nonce,
        // encryptedSize, cipherSha256.
        return mediaKeys.decrypt(new MediaKeyRequest(id, relativePath, key, nonce, encryptedSize, cipherSha256));
    }
}
