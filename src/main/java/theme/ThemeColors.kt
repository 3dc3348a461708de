package theme

import androidx.compose.ui.graphics.Color

// The app's colours that its chat files import from theme.

/** The colour of text and icons on the chat's light surfaces, such as the message menu's. */
val Foreground: Color = Color(0xFF1F1A1C)
