package app.chat2

/** The kind of media a picker or camera takes. */
enum class MediaKind { PHOTO }
