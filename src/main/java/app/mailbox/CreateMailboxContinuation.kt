/*
 * Sends a POST to the mailbox collection with the provisioning token, then parses the JSON reply
 * into credentials, decoding each capability from URL-safe Base64.
 */
package app.mailbox

import java.util.Base64

import org.json.JSONObject

suspend fun createMailbox(
    client: RelayClient,
    provisioningToken: ByteArray?
): MailboxCredentials {
    val body = client.request("POST", "/v1/mailboxes", provisioningToken, null).body
    val json = JSONObject(String(body, Charsets.UTF_8))
    return MailboxCredentials(
        json.getString("mailbox_id"),
        Base64.getUrlDecoder().decode(json.getString("read_capability")),
        Base64.getUrlDecoder().decode(json.getString("write_capability")),
        json.optString("partner_enrollment_token")
            .takeIf { token -> token.isNotBlank() }
            ?.let(Base64.getUrlDecoder()::decode)
    )
}
