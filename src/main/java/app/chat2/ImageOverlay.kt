package app.chat2

/** The photo viewer over the chat, opened at the message [key]. */
data class ImageOverlay(val key: String) : UiEvent
