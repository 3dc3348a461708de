package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

/**
 * Updates a rendezvous. It uses the same PUT path as RendezvousCreateCoroutine, but without its
 * header and with a second byte array.
 */
public final class RendezvousUpdateCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String rendezvousId;
    public final byte[] body;
    public final byte[] payload;

    public RendezvousUpdateCoroutine(MailboxClient client, String rendezvousId, byte[] body, byte[] payload, Completion completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.body = body;
        this.payload = payload;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        return new RendezvousUpdateCoroutine(this.client, this.rendezvousId, this.body, this.payload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousUpdateCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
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
        byte[] payload2 = this.payload;
        // body goes before payload, the same order ObjectUploadCoroutine uses. No size limit is
        // checked here.
        MailboxClient.sendRequest(this.client, "PUT", path, payload, payload2, null, 0, 112);
        return VoidResult.INSTANCE;
    }
}
