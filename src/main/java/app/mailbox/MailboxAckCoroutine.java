package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Posts an ack for one mailbox entry. It finishes in a single step and never returns the suspend
 * marker.
 */
public final class MailboxAckCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String mailboxId;
    public final String ackId;
    public final byte[] body;

    public MailboxAckCoroutine(MailboxClient client, String mailboxId, String ackId, Completion completion, byte[] body) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.ackId = ackId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The value argument is ignored. The copy differs from this instance only in its
        // completion.
        return new MailboxAckCoroutine(this.client, this.mailboxId, this.ackId, completion, this.body);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs on a fresh instance bound to the given completion.
        return ((MailboxAckCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any id check or request.
        ResultsKt.throwOnFailure(result);
        // Both ids are checked before being spliced into the path. For example, "m1" and "a2" give
        // /v1/mailboxes/m1/acks/a2.
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.ackId);
        byte[] payload = this.body;
        StringBuilder sb = new StringBuilder("/v1/mailboxes/");
        sb.append(this.mailboxId);
        sb.append("/acks/");
        sb.append(this.ackId);
        MailboxClient.sendRequest(this.client, "POST", sb.toString(), payload, null, null, 0, 120);
        return VoidResult.INSTANCE;
    }
}
