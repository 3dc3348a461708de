/*
 * Pairs an HTTP status code with the raw response bytes, exposing body as a plain field.
 */
package app.mailbox

data class RelayResponse(val status: Int, @JvmField val body: ByteArray)
