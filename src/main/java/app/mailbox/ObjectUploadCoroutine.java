package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Uploads one object. The payload is size-checked and then sent as the second byte array, after
 * body.
 */
public final class ObjectUploadCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final byte[] payload;
    public final MailboxClient client;
    public final String mailboxId;
    public final String objectId;
    public final byte[] body;

    public ObjectUploadCoroutine(byte[] payload, MailboxClient mailboxClient, String mailboxId, String objectId, byte[] body, Completion completion) {
        super(2, completion);
        this.payload = payload;
        this.client = mailboxClient;
        this.mailboxId = mailboxId;
        this.objectId = objectId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new ObjectUploadCoroutine(this.payload, this.client, this.mailboxId, this.objectId, this.body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ObjectUploadCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the size check.
        ResultsKt.throwOnFailure(result);
        // The size check runs before the ids and before any request. 20 × 1,048,576 = 20,971,520,
        // so a payload of exactly that length passes and one more byte fails. A null payload
        // throws NullPointerException here.
        byte[] payload = this.payload;
        // Uploaded objects may be at most 20 MiB
        if (!(((long) payload.length) <= 20971520)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.objectId);
        String path = "/v1/mailboxes/" + this.mailboxId + "/objects/" + this.objectId;
        byte[] payload2 = this.body;
        // body takes the slot the single-array requests use, and the checked payload follows it.
        MailboxClient.sendRequest(this.client, "PUT", path, payload2, payload, null, 0, 112);
        return VoidResult.INSTANCE;
    }
}
