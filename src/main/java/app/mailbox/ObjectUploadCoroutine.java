/*
 * Runs an object upload as a Kotlin suspend lambda: invoke copies the captured payload, client,
 * ids and capability into a new instance through create and runs its invokeSuspend with Unit. That
 * run rejects an oversized payload first, then checks the mailbox id and object id in that order,
 * builds the object path and sends a PUT, returning Unit.INSTANCE once the request call returns.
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
 * Uploads one object. The payload is size-checked and then sent as the request body, under the
 * write capability.
 */
public final class ObjectUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] payload;
    public final RelayClient client;
    public final String mailboxId;
    public final String objectId;
    public final byte[] capability;

    public ObjectUploadCoroutine(byte[] payload, RelayClient mailboxClient, String mailboxId, String objectId, byte[] capability, Continuation completion) {
        super(2, completion);
        this.payload = payload;
        this.client = mailboxClient;
        this.mailboxId = mailboxId;
        this.objectId = objectId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The payload array is passed to the copy by reference, so later changes to the caller's
        // array are still seen when the request is sent.
        return new ObjectUploadCoroutine(this.payload, this.client, this.mailboxId, this.objectId, this.capability, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ObjectUploadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        byte[] payload = this.payload;
        // Uploaded objects may be at most 20 MiB
        if (!(((long) payload.length) <= 20971520)) {
            // A payload of 20971520 bytes passes, while one of 20971521 bytes reaches this throw
            // before any id is checked or any request is sent.
            throw new IllegalArgumentException("Failed requirement.");
        }
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.objectId);
        // For mailboxId m1 and objectId o2 the path is /v1/mailboxes/m1/objects/o2.
        String path = "/v1/mailboxes/" + this.mailboxId + "/objects/" + this.objectId;
        byte[] capability = this.capability;
        // The capability takes the slot the single-array requests use, and the checked payload follows it.
        MailboxClient.sendRequest(this.client, "PUT", path, capability, payload, null, 0, 112);
        return Unit.INSTANCE;
    }
}
