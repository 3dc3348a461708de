package app.mailbox;

import app.scopes.LaunchScope;

import app.support.ResultsKt;

import app.functions.ComposeLambda;

import app.continuations.Completion;

import app.intrinsics.SuspendMarker;

import app.lambdas.SuspendLambdaBase;

import app.results.VoidResult;

import java.util.Map;

import kotlin.Pair;

import app.collections.MapFactory;

/**
 * Creates a rendezvous. RendezvousUpdateCoroutine sends a PUT to the same path, and this request
 * differs only by the extra header and by passing no second byte array.
 */
public final class RendezvousCreateCoroutine extends SuspendLambdaBase implements ComposeLambda {
    public final MailboxClient client;
    public final String rendezvousId;
    public final byte[] body;

    public RendezvousCreateCoroutine(MailboxClient client, String rendezvousId, byte[] body, Completion completion) {
        super(2, completion);
        this.client = client;
        this.rendezvousId = rendezvousId;
        this.body = body;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        // The value argument is ignored. Only the completion is new.
        return new RendezvousCreateCoroutine(this.client, this.rendezvousId, this.body, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RendezvousCreateCoroutine) create((LaunchScope) scope, (Completion) completion)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any work.
        ResultsKt.throwOnFailure(result);
        // The id is checked before concatenation. For example, "r1" gives /v1/rendezvous/r1.
        MailboxClient.checkId(this.client, this.rendezvousId);
        String path = "/v1/rendezvous/".concat(this.rendezvousId);
        Map headers = MapFactory.mapOf(new Pair("X-Love-Doves-Rendezvous-Create", "1"));
        byte[] payload = this.body;
        MailboxClient.sendRequest(this.client, "PUT", path, payload, null, headers, 0, 88);
        return VoidResult.INSTANCE;
    }
}
