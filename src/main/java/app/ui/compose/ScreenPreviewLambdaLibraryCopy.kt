/*
 * Dispatches on kind among four two-argument operations. Kind 0 keeps the first matching element.
 * Kind 1 appends an element and its value to a state's arrays. Kind 2 writes a holder's registered
 * states into its saved-state map. Kind 3 passes its second argument through, and any other kind
 * returns null. Casts are not checked against the kind, so arguments of the wrong type for a kind
 * throw ClassCastException.
 */
package app.ui.compose

/* Library internals merged into ScreenPreviewLambda: kinds 0 and 1 are kotlinx.coroutines'
   ThreadContext folds, 2 and 3 Compose's SaveableStateHolder (saving the registered states). Nothing in the app
   calls them; they stay here unchanged and out of the build. */
class ScreenPreviewLambdaLibraryCopy(@JvmField val kind: Int) {
    /**
     * kind is fixed per instance, so one instance always performs the same operation.
     */
    fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Keeps the first element found, else takes the current one if it is of the element type
        0 -> (p1 as Q5.w_2?) ?: (p2 as? Q5.w_2)
        // Records the element and the value it returns for the state's context
        1 -> {
            // state.b and state.c need room at index d; nothing checks the bound, so a full array
            // throws ArrayIndexOutOfBoundsException.
            val state = p1 as Q5.z_2
            val element = p2
            // Arrays b and c are written at the same index d before d advances, so b[i] holds the
            // value that element c[i] returned. Elements that are not Q5.w_2 leave the state
            // unchanged.
            if (element is Q5.w_2) {
                val value = element.d(state.a)
                val d = state.d
                state.b[d] = value
                state.d = d + 1
                // For example, with d at 2 the value goes to b[2], d becomes 3, and the element
                // goes to c[2].
                state.c[d] = element
            }
            state
        }
        2 -> {
            // Only p2 is used here, and the result is holder.s itself rather than a new map.
            val holder = p2 as V0.f_2
            val entries = holder.U
            val keys = entries.b
            val values = entries.c
            // keys, values and metadata run in parallel: slot i of metadata describes keys[i] and
            // values[i].
            val metadata = entries.a
            // metadata holds 8 one-byte slots per Long. Groups 0 through metadata.size - 2 are
            // scanned, so 3 Longs give groups 0 and 1, and fewer than 2 Longs give none.
            val lastIndex = metadata.size - 2
            val savedStates = holder.s
            // Walks every occupied slot of the entry map; keys with an empty state are removed
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // The mask has the top bit of each byte set. The result equals the mask only
                    // when every byte has its top bit set and its lowest bit clear, and such a
                    // group is skipped without looking at its slots.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // slotCount is 8 for every group before lastIndex and 7 for the group at
                        // lastIndex. For example, group 2 with lastIndex 2 gives 0.inv() ushr 31 =
                        // 1, so 8 - 1. The break below then ends the walk after that group.
                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A byte below 128 (top bit clear) is an occupied slot. Its index is
                            // group * 8 + slot, so group 1, slot 3 gives 11.
                            if ((slots and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index]
                                // values[index] must be a V0.h_2; its d() result is both tested
                                // for emptiness and stored.
                                val state = (values[index] as V0.h_2).d()
                                // Empty states are removed rather than stored, so no key visited
                                // here keeps an empty entry.
                                if (state.isEmpty()) {
                                    savedStates.remove(key)
                                } else {
                                    savedStates.put(key, state)
                                }
                            }
                            // The arithmetic shift brings the next slot's byte into the low 8
                            // bits.
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    // Reached after a full group or after a group the mask test skipped; this
                    // check stops the walk when the last group was skipped.
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
            // An empty result is returned as null, not as an empty map.
            if (savedStates.isEmpty()) null else savedStates
        }
        // Returns the second argument as it is, and p1 is ignored.
        3 -> { p2 }
        else -> null
    }
}
