/*
 * Stores a push token for a mailbox by sending it as a JSON body in a PUT with the read
 * capability; the response is ignored.
 */
package app.mailbox

import org.json.JSONObject

suspend fun pushToken(
    client: RelayClient,
    mailboxId: String,
    token: String,
    readCapability: ByteArray?
) {
    val body = JSONObject().put("token", token).toString().toByteArray()
    client.checkMailboxId(mailboxId)
    client.request(
        "PUT",
        "/v1/mailboxes/$mailboxId/push-token",
        readCapability,
        body,
        null
    )
}
