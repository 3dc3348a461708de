/*
 * Gives the vault one call through which it releases each held secret when it closes.
 */
package app.keys

/** A secret that an open vault holds until it closes. */
interface VaultResource {
    fun close()
}
