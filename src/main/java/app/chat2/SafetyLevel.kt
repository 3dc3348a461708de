package app.chat2

/** The nudity check's verdict on a photo; UNAVAILABLE when no verdict could be had. */
enum class SafetyLevel { SAFE, EXPLICIT, UNAVAILABLE }
