package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Deletes a rendezvous. It uses the same path as the create, fetch and update coroutines.
 */
public final class RendezvousDeleteCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String rendezvousId;
    public final byte[] body;

    public RendezvousDeleteCoroutine(MailboxClient client, String rendezvousId, byte[] body, Completion completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The value argument is ignored. Only the completion is new.
        return new RendezvousDeleteCoroutine(this.client, this.rendezvousId, this.body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousDeleteCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the id check or the request.
        ResultsKt.throwOnFailure(result);
        // The id is checked before it is appended. For example, "r1" gives /v1/rendezvous/r1.
        MailboxClient.checkId(this.client, this.rendezvousId);
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        byte[] payload = this.body;
        MailboxClient.sendRequest(this.client, "DELETE", path, payload, null, null, 0, 120);
        return VoidResult.INSTANCE;
    }
}
