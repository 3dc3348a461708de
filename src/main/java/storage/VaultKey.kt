package storage

import app.keys.VaultResource

/** The vault key in memory; close() wipes it. */
class VaultKey(val bytes: ByteArray) : VaultResource {
    override fun close() = bytes.fill(0)
}
