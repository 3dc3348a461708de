/*
 * Sends a DELETE for one mailbox as a Kotlin suspend lambda; invoke makes a fresh copy through
 * create with the new completion and runs its invokeSuspend with Unit, which checks the id, builds
 * the path and issues the request under the captured capability.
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
 * Deletes a whole mailbox in one step and returns Unit.INSTANCE.
 */
public final class MailboxDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelayClient client;
    public final String mailboxId;
    public final byte[] capability;

    public MailboxDeleteCoroutine(RelayClient client, String mailboxId, byte[] capability, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.mailboxId = mailboxId;
        this.capability = capability;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the three captured fields and the new completion
        // carry over.
        return new MailboxDeleteCoroutine(this.client, this.mailboxId, this.capability, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MailboxDeleteCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the id check or any request is made.
        ResultKt.throwOnFailure(result);
        MailboxClient.checkId(this.client, this.mailboxId);
        // For mailboxId m1 the path is /v1/mailboxes/m1, with no trailing slash.
        String path = "/v1/mailboxes/".concat(this.mailboxId);
        byte[] capability = this.capability;
        MailboxClient.sendRequest(this.client, "DELETE", path, capability, null, null, 0, 120);
        return Unit.INSTANCE;
    }
}
