/*
 * Saved coroutine state for the instance method syncEvents. It keeps the RelayClient, the
 * conversation id, the event list with an iterator, and several counters and positions. It also
 * keeps the current sender, payload bytes, protocol event, stored event, media row and pair state,
 * so processing can continue from the same item after resuming.
 */
package app.pairing;

import app.mailbox.RelayClient;
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1;
import messaging.storage.ConversationEventEntity;
import messaging.storage.MediaEntity;
import messaging.storage.PairStateEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class SyncContinuation extends ContinuationImpl {
    public PartnerTarget sender;
    public byte[] payload;
    /**
     * The field named conversation holds a ConversationEventV1, and the field named group holds a
     * PairStateEntity.
     */
    public ConversationEventV1 conversation;
    public ConversationEventEntity event;
    public final PairingRepository outer;
    public RelayClient session;
    public String conversationId;
    public int index;
    public Iterator iterator;
    public int offset;
    public List events;
    public int total;
    public int cursor;
    public int processed;
    public MediaEntity key;
    public PairStateEntity group;
    public Object result;
    public int flags;
    public int count;

    public SyncContinuation(PairingRepository pairingRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed for syncEvents.
        this.flags |= Integer.MIN_VALUE;
        // Both original arguments are passed as null on re-entry, so all progress must come from
        // these fields.
        return this.outer.syncEvents(null, null, this);
    }
}
