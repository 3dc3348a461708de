package theme

import androidx.compose.ui.graphics.Color

// The app's colours that its chat files import from theme.

/** The colour of text and icons on the chat's light surfaces, such as the message menu's. */
val Foreground: Color = Color(0xFF1F1A1C)

/** The app's accent, for the voice message's seek bar: Material's baseline primary. */
object ThemeColors {
    val accent: Color = Color(0xFF6750A4)
}
