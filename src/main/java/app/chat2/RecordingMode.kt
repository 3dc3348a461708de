package app.chat2

/** What the hold-to-record button records: a voice message or a round video. */
enum class RecordingMode {
    VOICE,
    ROUND_VIDEO,
    ;

    companion object {
        /** ActionRunner's name (as MediaMode.VIDEO) for the round video. */
        val VIDEO: RecordingMode get() = ROUND_VIDEO
    }
}

/** ActionRunner's name for the recorder's mode. */
typealias MediaMode = RecordingMode
