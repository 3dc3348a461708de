/*
 * Exposes RelayClient's request and id check as top-level functions named MailboxClient for Java,
 * which cannot use Kotlin defaults. For example, mask 40 (8 + 32) sends no body and no headers but
 * keeps maxResponseBytes.
 */
@file:JvmName("MailboxClient")

package app.mailbox

/**
 * RelayClient.request and checkMailboxId in the static form the Java callers use. The mask marks
 * the arguments left at their defaults: bit 3 body, bit 5 headers, bit 6 maxResponseBytes (bit 4
 * is a slot these calls do not pass).
 */
fun sendRequest(
    client: RelayClient,
    method: String,
    path: String,
    capability: ByteArray?,
    body: ByteArray?,
    headers: Map<String, String>?,
    maxResponseBytes: Int,
    mask: Int
): RelayResponse = client.request(
    method,
    path,
    capability,
    if (mask and 8 != 0) null else body,
    if (mask and 32 != 0) null else headers,
    if (mask and 64 != 0) RelayClient.DEFAULT_MAX_RESPONSE_BYTES else maxResponseBytes
)

fun checkId(client: RelayClient, id: String) = client.checkMailboxId(id)
