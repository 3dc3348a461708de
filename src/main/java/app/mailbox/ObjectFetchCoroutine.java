package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Fetches one object and returns the response body instead of VoidResult.
 */
public final class ObjectFetchCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String mailboxId;
    public final String objectId;
    public final byte[] body;

    public ObjectFetchCoroutine(MailboxClient client, String mailboxId, String objectId, Completion completion, byte[] body) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.objectId = objectId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new ObjectFetchCoroutine(this.client, this.mailboxId, this.objectId, completion, this.body);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ObjectFetchCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any work.
        ResultsKt.throwOnFailure(result);
        // Both ids are checked before building the path. For example, "m1" and "o2" give
        // /v1/mailboxes/m1/objects/o2.
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.objectId);
        String path = "/v1/mailboxes/" + this.mailboxId + "/objects/" + this.objectId;
        byte[] payload = this.body;
        // 20971584 is 64 more than the 20,971,520-byte upload limit that ObjectUploadCoroutine
        // checks.
        return MailboxClient.sendRequest(this.client, "GET", path, payload, null, null, 20971584, 56).body;
    }
}
