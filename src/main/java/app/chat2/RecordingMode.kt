/*
 * Chooses between the two recording kinds and holds no data of its own.
 */
package app.chat2

/** What the hold-to-record button records: a voice message or a round video. */
enum class RecordingMode {
    VOICE,
    ROUND_VIDEO,
}
