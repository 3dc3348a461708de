package app.keys

import java.io.File

/** What an open vault keeps its media under. */
interface MediaKeyDeriver {
    val directory: File
}
