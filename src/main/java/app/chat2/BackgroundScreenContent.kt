/*
 * Renders a titled row of round swatches for picking a chat background, one per ChatBackground
 * entry, with a check mark on the entry equal to the stored selection. Taps are not applied here:
 * each swatch passes its entry to the supplied callback, so the mark moves only when the caller
 * builds this object again with a new selection.
 */
package app.chat2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.Foreground

/**
 * states is the background currently chosen; onClick receives the entry of whichever swatch was
 * tapped, even if it is already chosen.
 */
class BackgroundScreenContent(
    private val states: ChatBackground,
    private val onClick: (ChatBackground) -> Unit,
) {
    @Composable
    fun content() {
        Column {
            sectionTitle("Hintergrund")
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Draws one circle per ChatBackground entry in declaration order, spread across the row
                // by SpaceBetween.
                for (mode in ChatBackground.entries) {
                    // Each swatch is filled with its entry's own color and has a faint outline at
                    // 20% alpha, so light colors stay visible against the background.
                    Surface(
                        onClick = { onClick(mode) },
                        modifier = Modifier.size(42.dp).semantics(mergeDescendants = false) {
                            // Reports the current choice to accessibility services as the selected
                            // state of the swatch.
                            selected = mode == states
                        },
                        shape = CircleShape,
                        color = mode.color,
                        border = BorderStroke(1.dp, Foreground.copy(alpha = 0.2f)),
                    ) {
                        // The check mark has no content description because the selected semantics
                        // above already carry that meaning.
                        if (mode == states) {
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun showModes() {
        // Draws the mode section with the same selection and callback that content() uses.
        showModeSection(this.states, this.onClick)
    }
}
