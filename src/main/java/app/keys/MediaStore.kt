/*
 * Declares what a vault's media storage must provide, plus the two records that carry a blob's
 * secrets out of encrypt and back into decrypt. Every field of MediaKeyRequest can be filled from
 * an EncryptedMedia, so callers keep id, path, key, nonce, size and hash together.
 */
package app.keys

import java.io.File

/**
 * What an open vault keeps its media under, and the media's encryption: each blob is sealed with
 * AES-256/GCM under a key and nonce of its own (16 bytes of overhead), kept as a file under
 * [directory] and known by the SHA-256 of its sealed bytes.
 */
interface MediaStore {
    /**
     * Relative paths resolve against this folder through file, including the paths
     * DeleteMessagesJob deletes.
     */
    val directory: File

    /** The file of a path under the vault's media folder. */
    fun file(relativePath: String) = File(directory, relativePath)

    /** Seals [plaintext] under a new key and keeps it as a new media blob. */
    fun encrypt(plaintext: ByteArray): EncryptedMedia

    /** Keeps a received media blob under the vault, once its hash is checked, and returns its path there. */
    fun keepReceived(mediaId: String, encrypted: ByteArray, sha256: ByteArray): String

    /** Opens a kept blob. */
    fun decrypt(request: MediaKeyRequest): ByteArray
}

/** A media blob sealed and kept by [MediaStore.encrypt]. */
class EncryptedMedia(
    val mediaId: String,
    val relativePath: String,
    val encryptedSize: Long,
    val key: ByteArray,
    val nonce: ByteArray,
    val sha256: ByteArray,
)

/** What opens a kept blob: its row's id, path, key, nonce, size and hash. */
class MediaKeyRequest(
    val id: String,
    val relativePath: String,
    val key: ByteArray,
    val nonce: ByteArray,
    val encryptedSize: Long,
    val cipherSha256: ByteArray,
)
