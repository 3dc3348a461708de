/*
 * Shows a camera preview box with a flash toggle button centered on it. The box keeps the
 * width-to-height ratio given as size and fills as much of the available space as that ratio
 * allows. The AndroidView factory creates the PreviewView and hands it to onValueChange, so the
 * caller can attach a camera to it. The button calls onAction, and isPrimary picks the flash-on or
 * flash-off icon.
 */
package app.chat2

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import theme.Foreground

class QrCodeLayoutContent(
    val size: Float,
    val onValueChange: (PreviewView) -> Unit,
    val onAction: () -> Unit,
    val isPrimary: Boolean,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            // Fill whichever side limits the given aspect ratio.
            val widthModifier = if ((maxWidth / maxHeight) > size) {
                Modifier.fillMaxHeight().aspectRatio(size)
            } else {
                Modifier.fillMaxWidth().aspectRatio(size)
            }
            Box(
                modifier = widthModifier,
                contentAlignment = Alignment.Center,
            ) {
                AndroidView(
                    factory = { context -> PreviewView(context).also(onValueChange) },
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics { hideFromAccessibility() },
                )
                IconButton(
                    onClick = onAction,
                    modifier = Modifier.size(72.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = Color.LightGray.copy(alpha = 0.88f),
                        contentColor = Foreground,
                    ),
                ) {
                    Icon(
                        if (isPrimary) Icons.Filled.FlashOn else Icons.Filled.FlashOff,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
