package app.chat2

/** The state of a voice or video recording and of its hold-to-record button. */
enum class RecordingState { IDLE, STARTING, HOLDING, LOCKED, RECORDING, PAUSED, FINALIZING }
