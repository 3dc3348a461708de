package app.chat2

/** The transition between the emoji panel and the keyboard below the chat's input field. */
enum class KeyboardTransition { NONE, TO_EMOJI, TO_KEYBOARD }
