/*
 * Carries a recording's length and bytes; durationMs holds durationMillis unchanged.
 */
package app.pairing

/** A finished voice recording: its length in milliseconds and its bytes (AAC in MPEG-4). */
class AudioPayload(durationMillis: Long, val bytes: ByteArray) {
    val durationMs = durationMillis
}
