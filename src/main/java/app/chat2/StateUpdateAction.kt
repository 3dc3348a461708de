/*
 * Applies a state change chosen by kind when invoked with no arguments. Kind 0 toggles the event's
 * id in a set held in state, and kind 1 stores the event's reply id. Any other kind calls the
 * function held in state with an emoji.
 */
package app.chat2

import androidx.compose.runtime.MutableState
import messaging.storage.ConversationEventEntity

class StateUpdateAction : Function0<Any?> {
    val kind: Int
    val state: MutableState<Any?>
    val payload: Any?

    /** Passes the entry's [EmojiSearchEntry.emoji] to the callback held in [on]. */
    constructor(
        on: MutableState<Any?>,
        payload: EmojiSearchEntry,
    ) {
        // This constructor always sets kind 2, so invoke takes the emoji branch.
        kind = 2
        state = on
        this.payload = payload
    }

    /**
     * For event payloads, kind must be 0 or 1; any other value sends invoke to the branch that
     * casts payload to EmojiSearchEntry.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        payload: ConversationEventEntity,
        state: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.state = state as MutableState<Any?>
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val ev = payload as ConversationEventEntity
                val current =
                    (state.value as Set<*>)
                // state must already hold a Set; each call removes a present id or adds a missing
                // one, so two calls restore the original set.
                if (current.contains(ev.id)) {
                    val id = ev.id
                    state.value =
                        (state.value as Set<Any?>) - id
                } else {
                    state.value =
                        (state.value as Set<Any?>) + ev.id
                }
            }

            1 -> {
                val ev = payload as ConversationEventEntity
                val replyId = ev.replyToId
                // A null replyToId leaves the state as it was.
                if (replyId != null) {
                    state.value = replyId
                }
            }

            else -> {
                (state.value as Function1<Any?, Any?>)
                    .invoke((payload as EmojiSearchEntry).emoji)
            }
        }
        return Unit
    }
}
