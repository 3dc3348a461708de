package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Fetches a rendezvous and returns the response body instead of VoidResult.
 */
public final class RendezvousFetchCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String rendezvousId;
    public final byte[] body;

    public RendezvousFetchCoroutine(MailboxClient client, String rendezvousId, byte[] body, Completion completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new RendezvousFetchCoroutine(this.client, this.rendezvousId, this.body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousFetchCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any work.
        ResultsKt.throwOnFailure(result);
        // The id is checked before concatenation, giving /v1/rendezvous/<id>.
        MailboxClient.checkId(this.client, this.rendezvousId);
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        byte[] payload = this.body;
        // 262144 is 256 × 1024, far below the value ObjectFetchCoroutine passes in the same
        // position.
        return MailboxClient.sendRequest(this.client, "GET", path, payload, null, null, 262144, 56).body;
    }
}
