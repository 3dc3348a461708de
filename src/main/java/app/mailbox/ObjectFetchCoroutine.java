/*
 * Reads one stored object of a mailbox with a GET, as a Kotlin suspend lambda whose invoke copies
 * it through create and runs invokeSuspend once. Both ids are checked before the path is built,
 * and the captured capability is sent with the request, with no body or extra headers.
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
 * Fetches one object and returns the response body instead of Unit.
 */
public final class ObjectFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String mailboxId;
    public final String objectId;
    public final byte[] capability;

    public ObjectFetchCoroutine(RelayClient client, String mailboxId, String objectId, Continuation completion, byte[] capability) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.objectId = objectId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ObjectFetchCoroutine(this.client, this.mailboxId, this.objectId, completion, this.capability);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ObjectFetchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The mailbox id is checked first, then the object id, and only afterwards is either used
        // in the path.
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.objectId);
        // With mailboxId m1 and objectId o2 this gives /v1/mailboxes/m1/objects/o2, the same path
        // ObjectUploadCoroutine PUTs to.
        String path = "/v1/mailboxes/" + this.mailboxId + "/objects/" + this.objectId;
        byte[] capability = this.capability;
        // Only the body field of the response is returned; any other response fields are dropped.
        return MailboxClient.sendRequest(this.client, "GET", path, capability, null, null, 20971584, 56).body;
    }
}
