/*
 * Marks each conversation event in the given list as READ in the database, making one
 * updateDeliveryState call per entry, and then returns Unit.
 */
package app.pairing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import messaging.storage.ConversationEventEntity;

import java.util.List;

public final class ReadReceiptsLambda extends SuspendLambda implements Function1 {
    public final List receipts;
    public final PairingRepository outer;

    /**
     * The list is kept as given and reused by create, so every copy of this block updates the same
     * entries.
     */
    public ReadReceiptsLambda(List list, PairingRepository pairingRepository, Continuation continuation) {
        super(1, continuation);
        this.receipts = list;
        this.outer = pairingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new ReadReceiptsLambda(this.receipts, this.outer, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((ReadReceiptsLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Entries are cast to ConversationEventEntity as the loop reads them. A list holding
        // another type therefore fails with ClassCastException after earlier entries were already
        // written. An empty list writes nothing.
        for (ConversationEventEntity item : (List<ConversationEventEntity>) this.receipts) {
            this.outer.database.conversationEventDao().updateDeliveryState(item.id, "READ");
        }
        return Unit.INSTANCE;
    }
}
