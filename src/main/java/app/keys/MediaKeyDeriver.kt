package app.keys

import java.io.File

/** What an open vault keeps its media under. */
interface MediaKeyDeriver {
    val directory: File

    /** The file of a path under the vault's media folder. */
    fun file(relativePath: String) = File(directory, relativePath)

    /** Keeps a received media blob under the vault and returns its path there. */
    fun deriveMediaKey(mediaId: String, encrypted: ByteArray, sha256: ByteArray): String = TODO("photos: receive")
}
