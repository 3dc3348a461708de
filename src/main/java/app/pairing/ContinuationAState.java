package app.pairing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for loadConversation.
 */
public final class ContinuationAState extends ContinuationImpl {
    public final ChatRepository outer;
    public int flags;
    public Object result;

    public ContinuationAState(ChatRepository chatRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = chatRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption of this frame rather than a fresh
        // call.
        this.flags |= Integer.MIN_VALUE;
        return ChatRepository.loadConversation(this.outer, null, this);
    }
}
