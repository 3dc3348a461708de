package storage

import android.content.Context
import app.keys.EncryptedMedia
import app.keys.MediaStore
import app.keys.MediaKeyRequest
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The folder of the vault's files, and its media blobs. */
class VaultFileStore(context: Context) : MediaStore {
    override val directory = File(context.filesDir, "vault").apply { mkdirs() }

    override fun encrypt(plaintext: ByteArray): EncryptedMedia {
        val key = random(32)
        val nonce = random(12)
        val sealed = cipher(Cipher.ENCRYPT_MODE, key, nonce).doFinal(plaintext)
        val mediaId = Base64.getUrlEncoder().withoutPadding().encodeToString(random(24))
        return EncryptedMedia(mediaId, keep(mediaId, sealed), sealed.size.toLong(), key, nonce, sha256(sealed))
    }

    override fun keepReceived(mediaId: String, encrypted: ByteArray, sha256: ByteArray): String {
        require(MessageDigest.isEqual(sha256(encrypted), sha256)) { "Die Mediendatei ist beschädigt." }
        return keep(mediaId, encrypted)
    }

    override fun decrypt(request: MediaKeyRequest): ByteArray {
        val sealed = file(request.relativePath).readBytes()
        require(sealed.size.toLong() == request.encryptedSize && MessageDigest.isEqual(sha256(sealed), request.cipherSha256)) {
            "Die Mediendatei ist beschädigt."
        }
        return cipher(Cipher.DECRYPT_MODE, request.key, request.nonce).doFinal(sealed)
    }

    private fun keep(mediaId: String, sealed: ByteArray): String {
        val relativePath = "media/$mediaId"
        file(relativePath).apply { parentFile?.mkdirs() }.writeBytes(sealed)
        return relativePath
    }

    private fun cipher(mode: Int, key: ByteArray, nonce: ByteArray) =
        Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce)) }

    private fun random(size: Int) = ByteArray(size).also(SecureRandom()::nextBytes)

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)
}
