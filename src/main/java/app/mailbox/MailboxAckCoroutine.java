/*
 * Sends a POST to the acks path of a mailbox as a Kotlin suspend lambda that, when invoked, checks
 * both ids, builds the path and sends the request carrying the captured capability. create copies
 * the captured fields into a new instance bound to a fresh completion, and invoke runs that copy's
 * invokeSuspend once with Unit, so each invoke works on a fresh copy. The run returns
 * Unit.INSTANCE.
 */
package app.mailbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class MailboxAckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String mailboxId;
    public final String ackId;
    public final byte[] capability;

    public MailboxAckCoroutine(RelayClient client, String mailboxId, String ackId, Continuation completion, byte[] capability) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.ackId = ackId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MailboxAckCoroutine(this.client, this.mailboxId, this.ackId, completion, this.capability);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MailboxAckCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both ids go through checkId, mailbox id first, before either is placed in the path, so
        // the request is built only after both calls return.
        MailboxClient.checkId(this.client, this.mailboxId);
        MailboxClient.checkId(this.client, this.ackId);
        byte[] capability = this.capability;
        // With mailboxId m1 and ackId a7 the path is /v1/mailboxes/m1/acks/a7.
        StringBuilder sb = new StringBuilder("/v1/mailboxes/");
        sb.append(this.mailboxId);
        sb.append("/acks/");
        sb.append(this.ackId);
        MailboxClient.sendRequest(this.client, "POST", sb.toString(), capability, null, null, 0, 120);
        return Unit.INSTANCE;
    }
}
