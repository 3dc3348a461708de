package app.support

/** The SVG path strings of a PathIcon, in their order. */
fun pathsOf(paths: Array<String>): List<String> = paths.toList()
