/*
 * Draws one lazy-list row from a PairStateEntity. Kind 0 passes the connected icon, the partner
 * name and the text Verbunden to TitledSection. Any other kind passes the key icon, the heading
 * Sicherheitswörter and the safety words.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import messaging.storage.PairStateEntity

class ItemLabelContent(
    val details: PairStateEntity,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the content when the composer reports nothing changed.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    TitledSection(
                        390,
                        composer,
                        connectedIcon,
                        details.partnerName,
                        "Verbunden",
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind other than 0 takes this branch.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    TitledSection(
                        54,
                        composer,
                        keyIcon,
                        "Sicherheitswörter",
                        details.safetyWords,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
