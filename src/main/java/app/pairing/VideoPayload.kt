/*
 * Carries a recorded video's bytes, dimensions and duration, plus its first-frame JPEG, from
 * recording to sending, and can zero both byte arrays afterwards.
 */
package app.pairing

/**
 * A recorded video (a round one or a video message), handed from the recorder to the send path:
 * the MPEG-4 bytes with their size and length, and the JPEG of its first frame with its size
 * (MediaPreviewProcessor.extractVideoPreview makes it).
 */
class VideoPayload(
    val videoBytes: ByteArray,
    val width: Int,
    val height: Int,
    val durationMs: Long,
    val thumbnailBytes: ByteArray,
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
) {
    /** Wipes the plain bytes, once sent or dropped. */
    fun clear() {
        // fill(0) overwrites the arrays in place, so every holder of these same arrays sees zeros
        // afterwards; discard and release both end up here.
        videoBytes.fill(0)
        thumbnailBytes.fill(0)
    }

    /** Drops a recorded video that is not sent. */
    fun discard() = clear()

    /** FinalizeRoundVideoJob's name for [discard]. */
    fun release() = clear()
}
