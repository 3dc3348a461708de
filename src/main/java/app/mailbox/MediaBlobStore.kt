/*
 * Lets code read a fetched media blob by id without knowing how the sync keeps it.
 */
package app.mailbox

/** The encrypted media blobs a sync fetched from the relay, by media id. */
fun interface MediaBlobStore {
    fun read(mediaId: String): ByteArray
}
