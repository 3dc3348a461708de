/*
 * Asks the relay to start partner replacement for a mailbox, then decodes the new partner
 * enrollment token and the caller's own write capability from the JSON reply.
 */
package app.mailbox

import java.util.Base64

import org.json.JSONObject

suspend fun requestPartnerReplacement(
    client: RelayClient,
    mailboxId: String,
    readCapability: ByteArray?
): PartnerReplacementCredentials {
    client.checkMailboxId(mailboxId)
    val body = client.request(
        "POST",
        "/v1/mailboxes/$mailboxId/partner-replacement",
        readCapability,
        null
    ).body
    // Both fields are required here: getString throws if either is absent, unlike the optional
    // token in createMailbox.
    val json = JSONObject(String(body, Charsets.UTF_8))
    return PartnerReplacementCredentials(
        Base64.getUrlDecoder().decode(json.getString("partner_enrollment_token")),
        Base64.getUrlDecoder().decode(json.getString("own_write_capability"))
    )
}
