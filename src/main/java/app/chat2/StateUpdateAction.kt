package app.chat2

import messaging.storage.ConversationEventEntity

class StateUpdateAction : B5.a_2 {
    val kind: Int
    val state: M0.g0_2
    val payload: Any?

    /** Passes the entry's [EmojiSearchEntry.emoji] to the callback held in [on]. */
    constructor(
        on: M0.g0_2,
        payload: EmojiSearchEntry,
    ) {
        kind = 2
        state = on
        this.payload = payload
    }

    /**
     * Only kinds 0 and 1 suit this constructor. Any other kind reaches the emoji branch, where the
     * ConversationEventEntity payload fails the cast.
     */
    constructor(
        payload: ConversationEventEntity,
        state: M0.g0_2,
        kind: Int,
    ) {
        this.kind = kind
        this.payload = payload
        this.state = state
    }

    override fun a(): Any? {
        when (kind) {
            // Toggles ev.id: an id that is present is removed and an absent one is added, and
            // state always receives a new set rather than a mutated one.
            0 -> {
                val ev = payload as ConversationEventEntity
                val current =
                    (state.value as Set<*>)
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
                // A null replyToId leaves state unchanged.
                if (replyId != null) {
                    state.value = replyId
                }
            }

            else -> {
                (state.value as B5.c_2)
                    .invoke((payload as EmojiSearchEntry).emoji)
            }
        }
        return Unit
    }
}
