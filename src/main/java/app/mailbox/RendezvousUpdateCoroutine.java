/*
 * Sends a payload to a rendezvous by PUT, as a Kotlin suspend lambda; invoke copies the client,
 * id, capability and payload into a new instance through create and runs its invokeSuspend once.
 * That run checks the id, builds /v1/rendezvous/ plus the id and sends the payload under the
 * capability with no extra headers, returning Unit.INSTANCE.
 */
package app.mailbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class RendezvousUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String rendezvousId;
    public final byte[] capability;
    public final byte[] payload;

    public RendezvousUpdateCoroutine(RelayClient client, String rendezvousId, byte[] capability, byte[] payload, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.capability = capability;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The payload array is handed to the copy by reference, not cloned.
        return new RendezvousUpdateCoroutine(this.client, this.rendezvousId, this.capability, this.payload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the id check.
        ResultKt.throwOnFailure(result);
        MailboxClient.checkId(this.client, this.rendezvousId);
        // For rendezvousId r9 the PUT goes to /v1/rendezvous/r9, the path
        // RendezvousCreateCoroutine PUTs to with its header and no body.
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        byte[] capability = this.capability;
        byte[] payload = this.payload;
        // The capability goes before the payload, the same order ObjectUploadCoroutine uses. No size limit is
        // checked here.
        MailboxClient.sendRequest(this.client, "PUT", path, capability, payload, null, 0, 112);
        return Unit.INSTANCE;
    }
}
