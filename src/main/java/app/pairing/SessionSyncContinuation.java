/*
 * Saved coroutine state for PairingRepository.syncSession. It holds the RelayClient, an iterator
 * with index and count, and the current MailboxEvent, MediaBlobStore, MailboxMutation and text, so
 * a loop over events can continue after each suspension.
 */
package app.pairing;

import mailbox.MailboxEvent;
import mailbox.MailboxMutation;
import app.mailbox.MediaBlobStore;
import app.mailbox.RelayClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class SessionSyncContinuation extends ContinuationImpl {
    public String text;
    public MailboxEvent event;
    public MediaBlobStore payload;
    public MailboxMutation mutation;
    public int index;
    public int count;
    public Iterator iterator;
    public Object value;
    public final PairingRepository outer;
    public int flags;
    public RelayClient session;

    public SessionSyncContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Here the resume value is stored in the field named value rather than one named result.
        this.value = obj;
        // Setting the sign bit marks this object as being resumed.
        this.flags |= Integer.MIN_VALUE;
        return PairingRepository.syncSession(this.outer, this);
    }
}
