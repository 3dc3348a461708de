package app.chat2

/** The steps of replacing a lost partner device: the warning, then where the partners are. */
enum class RecordingStep { REPLACE_PARTNER, MESSAGE_SCOPE }
