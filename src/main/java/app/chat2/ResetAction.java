/*
 * A callback that clears a MutableState and only then runs the mState action, so the action sees
 * the cleared value. Kind 0 stores false, kind 1 stores null, and any other kind treats the state
 * as holding a ByteHolder.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * Clears a state and then runs the follow-up action; {@code kind} 2 also wipes held bytes first.
 */
public final class ResetAction implements Function0 {
    public final int kind;
    public final Function0 mState;
    public final MutableState next;

    public ResetAction(Function0 mState2, MutableState send, int i) {
        this.kind = i;
        this.mState = mState2;
        this.next = send;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                next.setValue(Boolean.FALSE);
                mState.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                next.setValue(null);
                mState.invoke();
                return Unit.INSTANCE;
            }
            // The bytes are zeroed in place before the reference is dropped, so any other
            // reference to the same array sees zeros afterward; a null holder skips the wipe.
            default: {
                MutableState mutableState = next;
                ByteHolder holder = (ByteHolder) mutableState.getValue();
                if (holder != null) {
                    ArraysKt.fill(holder.bytes, (byte) 0, 0, holder.bytes.length);
                }
                mutableState.setValue(null);
                mState.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
