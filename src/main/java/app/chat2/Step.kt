package app.chat2

/** The first step of a flow. */
enum class Step { START }
