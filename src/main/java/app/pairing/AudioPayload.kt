package app.pairing

/** A finished voice recording: its length and its bytes (AAC in MPEG-4). */
class AudioPayload(val durationMillis: Long, val bytes: ByteArray)
