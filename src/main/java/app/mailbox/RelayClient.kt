/*
 * Sends one HTTP request to the relay per call and returns the status and a size-bounded body.
 * request opens a connection on the resolved address plus path, then sets the optional capability
 * and headers and streams a body when one is given. The finally block disconnects in every case.
 * checkMailboxId is separate so callers validate ids before putting them into paths.
 */
package app.mailbox

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * The relay's HTTP client. A capability travels as "Authorization: Bearer <URL-safe Base64>"; any
 * status outside 2xx throws IOException, and so does a response longer than maxResponseBytes.
 */
class RelayClient(private val baseUrl: String) {

    // Ids are spliced into request paths, so they are limited to URL-safe Base64 characters.
    fun checkMailboxId(id: String) {
        // matches tests the whole string: "abc-_9" passes, while "a/b" or an empty id fails with
        // IllegalArgumentException.
        require(ID.matches(id)) { "Ungültige Relay-Kennung." }
    }

    fun request(
        method: String,
        path: String,
        capability: ByteArray?,
        body: ByteArray? = null,
        headers: Map<String, String>? = null,
        maxResponseBytes: Int = DEFAULT_MAX_RESPONSE_BYTES
    ): RelayResponse {
        val connection = URL(address() + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            capability?.let {
                connection.setRequestProperty(
                    "Authorization",
                    "Bearer " + Base64.getUrlEncoder().withoutPadding().encodeToString(it)
                )
            }
            // Headers are set after Authorization, so an Authorization entry in the map replaces
            // the capability.
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                // Fixed-length mode sends the exact byte count without buffering the whole body
                // first.
                connection.setFixedLengthStreamingMode(body.size)
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // An error status throws before any body is read.
            if (status !in 200..299) {
                throw IOException("Der Relay hat die Anfrage abgelehnt (HTTP $status).")
            }
            // A declared length above the cap fails early. An unknown length (-1) passes, and
            // readAtMost enforces the cap while reading.
            if (connection.contentLengthLong > maxResponseBytes) throw tooLarge()
            return RelayResponse(status, connection.inputStream.use { readAtMost(it, maxResponseBytes) })
        } finally {
            connection.disconnect()
        }
    }

    // The one setting: the system property lovedoves.relay, when set, stands in for the scheme and
    // host of https://relay.example (e.g. http://127.0.0.1:8080 for the relay stand-in).
    private fun address(): String {
        // Only base URLs starting with RELAY are rewritten; the property replaces just that prefix
        // and the rest of the path stays. Other base URLs are used as given.
        val local = System.getProperty("lovedoves.relay") ?: return baseUrl
        return if (baseUrl.startsWith(RELAY)) local + baseUrl.removePrefix(RELAY) else baseUrl
    }

    private fun readAtMost(input: InputStream, maxBytes: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (true) {
            val count = input.read(buffer)
            if (count < 0) return out.toByteArray()
            // The cap is checked before each write, so exactly maxBytes bytes pass and one more
            // throws; with 65536, reads totalling 65537 fail.
            if (out.size() + count > maxBytes) throw tooLarge()
            out.write(buffer, 0, count)
        }
    }

    private fun tooLarge() = IOException("Die Antwort des Relays ist zu groß.")

    companion object {
        // 64 KiB, used whenever a caller leaves maxResponseBytes at its default.
        const val DEFAULT_MAX_RESPONSE_BYTES = 65536
        private const val RELAY = "https://relay.example"
        private val ID = Regex("[A-Za-z0-9_-]{1,128}")
    }
}
