package app.theme

import androidx.compose.ui.graphics.Color
import theme.Foreground

// The app's colours that its chat files import from app.theme.

/** The colour of text typed into the chat's input row: the foreground of the chat's surfaces. */
val ContentColor: Color = Foreground

/** The outline of the settings' background circles, drawn faintly: the foreground. */
val OutlineColor: Color = Foreground
