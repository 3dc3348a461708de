package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Deletes a whole mailbox in one step and returns VoidResult.INSTANCE.
 */
public final class MailboxDeleteCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String mailboxId;
    public final byte[] body;

    public MailboxDeleteCoroutine(MailboxClient client, String mailboxId, byte[] body, Completion completion) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The value argument is ignored. Only the completion is new.
        return new MailboxDeleteCoroutine(this.client, this.mailboxId, this.body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MailboxDeleteCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the id check or the request.
        ResultsKt.throwOnFailure(result);
        // The id is checked before it is appended. For example, "m1" gives /v1/mailboxes/m1.
        MailboxClient.checkId(this.client, this.mailboxId);
        String path = "/v1/mailboxes/".concat(this.mailboxId);
        byte[] payload = this.body;
        MailboxClient.sendRequest(this.client, "DELETE", path, payload, null, null, 0, 120);
        return VoidResult.INSTANCE;
    }
}
