/*
 * Creates a rendezvous with a PUT, as a Kotlin suspend lambda whose invoke runs a fresh copy made
 * by create. The run checks the id, builds the rendezvous path and sends the capability with a
 * one-entry header map and no body, returning Unit.INSTANCE.
 */
package app.mailbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class RendezvousCreateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String rendezvousId;
    public final byte[] capability;

    public RendezvousCreateCoroutine(RelayClient client, String rendezvousId, byte[] capability, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RendezvousCreateCoroutine(this.client, this.rendezvousId, this.capability, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousCreateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any check or request.
        ResultKt.throwOnFailure(result);
        MailboxClient.checkId(this.client, this.rendezvousId);
        // For rendezvousId r9 the path is /v1/rendezvous/r9, shared by the fetch, update and
        // delete coroutines.
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        // The header sets this PUT apart from RendezvousUpdateCoroutine, which PUTs to the same
        // path with a payload and no headers.
        Map headers = MapsKt.mapOf(new Pair("X-Love-Doves-Rendezvous-Create", "1"));
        byte[] capability = this.capability;
        MailboxClient.sendRequest(this.client, "PUT", path, capability, null, headers, 0, 88);
        return Unit.INSTANCE;
    }
}
