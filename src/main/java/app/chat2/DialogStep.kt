package app.chat2

/** The steps of a two-step dialog: choose the method, then confirm. */
enum class DialogStep { METHOD, CONFIRM }
