/*
 * Applies the item's MIME type to a semantics receiver through D1.u_2.d, skipping empty types;
 * both kind branches do exactly the same.
 */
package app.chat2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsApplier(
    val item: ImageBytesWithMime,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                if (item.mimeType.isNotEmpty()) {
                    D1.u_2.d(semantics, item.mimeType)
                }
            }
            else -> {
                if (item.mimeType.isNotEmpty()) {
                    D1.u_2.d(semantics, item.mimeType)
                }
            }
        }
    }
}
