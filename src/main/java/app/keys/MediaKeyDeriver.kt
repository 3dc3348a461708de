package app.keys

import java.io.File

/** What an open vault keeps its media under. */
interface MediaKeyDeriver {
    val directory: File

    /** Keeps a received media blob under the vault and returns its path there. */
    fun deriveMediaKey(mediaId: String, encrypted: ByteArray, sha256: ByteArray): String = TODO("photos: receive")
}
