/*
 * Fetches one mailbox's object listing with its read capability and turns each JSON entry into a
 * StoredObjectInfo, keeping the order the server sent.
 */
package app.mailbox

import org.json.JSONObject

suspend fun listObjects(
    client: RelayClient,
    mailboxId: String,
    readCapability: ByteArray?
): List<StoredObjectInfo> {
    // The mailbox id is checked before it is placed into the request path.
    client.checkMailboxId(mailboxId)
    val body = client.request(
        "GET",
        "/v1/mailboxes/$mailboxId/objects",
        readCapability,
        null,
        null,
        262144
    ).body
    val root = JSONObject(String(body, Charsets.UTF_8))
    val objects = root.getJSONArray("objects")
    // Capacity is preset to the array length; any entry missing a field or holding the wrong type
    // makes getString or getLong throw, so no partial list is returned.
    return buildList(objects.length()) {
        for (index in 0 until objects.length()) {
            val value = objects.getJSONObject(index)
            val objectId = value.getString("object_id")
            val size = value.getLong("size")
            val cipherSha256 = value.getString("cipher_sha256")
            val expiresAtEpochMs = value.getLong("expires_at_epoch_ms")
            // The constructor takes size and expiry first, then the two strings, not the JSON
            // order.
            add(
                StoredObjectInfo(
                    size,
                    expiresAtEpochMs,
                    objectId,
                    cipherSha256
                )
            )
        }
    }
}
