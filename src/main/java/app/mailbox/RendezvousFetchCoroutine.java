/*
 * Reads a rendezvous with a GET, as a Kotlin suspend lambda that invoke runs once on a copy made
 * by create. The rendezvous id is checked, the path is formed from it, and the capability is sent
 * with no body or headers.
 */
package app.mailbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

/**
 * Fetches a rendezvous and returns the response body instead of Unit.
 */
public final class RendezvousFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String rendezvousId;
    public final byte[] capability;

    public RendezvousFetchCoroutine(RelayClient client, String rendezvousId, byte[] capability, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RendezvousFetchCoroutine(this.client, this.rendezvousId, this.capability, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousFetchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so neither checkId nor the request runs.
        ResultKt.throwOnFailure(result);
        MailboxClient.checkId(this.client, this.rendezvousId);
        // For rendezvousId r9 this is /v1/rendezvous/r9, the path the create, update and delete
        // coroutines use.
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        byte[] capability = this.capability;
        // The value passed here, 262144, differs from the 20971584 in ObjectFetchCoroutine; the
        // last argument, 56, matches it.
        return MailboxClient.sendRequest(this.client, "GET", path, capability, null, null, 262144, 56).body;
    }
}
