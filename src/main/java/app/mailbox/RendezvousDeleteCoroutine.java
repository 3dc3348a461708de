/*
 * Deletes a rendezvous as a Kotlin suspend lambda: invoke builds a copy through create with the
 * new completion and runs its invokeSuspend, which checks the id, forms /v1/rendezvous/ plus the
 * id and sends a DELETE with the capability and no body or headers, returning Unit.INSTANCE.
 */
package app.mailbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class RendezvousDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String rendezvousId;
    public final byte[] capability;

    public RendezvousDeleteCoroutine(RelayClient client, String rendezvousId, byte[] capability, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; the copy keeps the same client, id and capability.
        return new RendezvousDeleteCoroutine(this.client, this.rendezvousId, this.capability, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousDeleteCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MailboxClient.checkId(this.client, this.rendezvousId);
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        byte[] capability = this.capability;
        // Apart from the path, this call has the same arguments as the one in
        // MailboxDeleteCoroutine, including the trailing 0 and 120.
        MailboxClient.sendRequest(this.client, "DELETE", path, capability, null, null, 0, 120);
        return Unit.INSTANCE;
    }
}
