package app.chat2

/** A search in the emoji picker. */
data class Query(val text: String)
