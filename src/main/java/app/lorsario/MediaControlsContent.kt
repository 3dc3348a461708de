/*
 * Builds a composable lambda that draws one control pair chosen by variant, then picks which
 * control of the pair to show by the paused flag.
 */
package app.lorsario

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat2.emojiButton
import app.chat2.emojiInputIcon
import app.chat2.keyboardButton
import app.chat2.pauseButton
import app.chat2.playButton
import app.chat2.voiceInputIcon

/** Umschaltbarer Inhalt der Eingabe- und Wiedergabeknöpfe; [variant] wählt die Stelle. */
fun MediaControlsContent(
    variant: Int,
    paused: Boolean,
): @Composable () -> Unit = {
    when (variant) {
        // Variant 0 draws input icons rather than buttons, centred in a box padded by 24 dp.
        0 -> Box(Modifier.padding(24.dp), contentAlignment = Alignment.Center) {
            if (paused) voiceInputIcon() else emojiInputIcon()
        }
        // Variant 1: paused shows the keyboard button and otherwise the emoji button, both at 26
        // dp.
        1 -> if (paused) keyboardButton("Tastatur öffnen", Modifier.size(26.dp))
        else emojiButton("Emoji wählen", Modifier.size(26.dp))
        // Variant 2 passes no size to the pause button but 30 dp to the play button; any variant
        // other than 0, 1 or 2 uses 20 dp white playback buttons.
        2 -> if (paused) pauseButton("Videowiedergabe pausieren")
        else playButton("Video abspielen", Modifier.size(30.dp))
        else -> if (paused) pauseButton("Wiedergabe pausieren", Modifier.size(20.dp), Color.White)
        else playButton("Sprachnachricht abspielen", Modifier.size(20.dp), Color.White)
    }
}
