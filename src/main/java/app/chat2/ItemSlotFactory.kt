/*
 * Acts as a composable slot body whose content depends on kind. Kinds 0 to 3 emit
 * ChatMessageKt.ItemSpacer, kind 4 passes the text Abbrechen to J0.F1_2.b, and every other kind
 * casts the item to Modifier and calls ChatScreens.ContentBox. Each branch runs its content only
 * when the change flags require it, and otherwise skips to the group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ItemSlotFactory(
    val kind: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any {
        val currentComposer = composer as Composer
        val intValue = changed as Int
        when (kind) {
            0, 1, 2, 3 -> {
                // With changed 16, changed and 0x11 is 16, so the first argument is false and the
                // composer may skip; any other value in bits 0 and 4, such as 1, asks it to run.
                if (currentComposer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    ChatMessageKt.ItemSpacer(0, currentComposer)
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }

            4 -> {
                if (currentComposer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    J0.F1_2.b(
                        "Abbrechen",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        currentComposer,
                        6,
                        0,
                        131070,
                    )
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }

            else -> {
                val modifier = item as Modifier
                var `$dirty`: Int
                // When bits 1 to 2 (mask 6) are clear, they are filled in from changed(modifier): 4 if
                // it is true, else 2. For example, changed 0 with changed true gives dirty 4.
                if (intValue and 6 == 0) {
                    `$dirty` = intValue or if (currentComposer.changed(modifier)
                    ) {
                        4
                    } else {
                        2
                    }
                } else {
                    `$dirty` = intValue
                }
                // Here the mask 0x13 also covers the modifier bits: dirty 18 (unchanged modifier
                // plus flag 16) lets the group skip, while dirty 20 from a changed modifier does
                // not, since 20 and 0x13 is 16.
                if (currentComposer.shouldExecute(`$dirty` and 0x13 != 18, `$dirty` and 1)) {
                    ChatScreens.ContentBox(modifier, currentComposer, `$dirty` and 14)
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
