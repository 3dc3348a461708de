package app.chat2

/** The transition between the emoji panel and the keyboard below the chat's input field. */
enum class ErrorKind { NONE, TO_EMOJI, TO_KEYBOARD }

/** KeyboardHideJob's and DelayedConfigurationCheck's name for the same transition. */
typealias KeyboardTransition = ErrorKind
