package app.pairing

/**
 * A recorded video, handed from the recorder to the send path and to the player. Declared for
 * VideoSurfaceListener; the voice and video issue brings its members.
 */
class MediaPayload {
    /** Drops a recorded video that is not sent. */
    fun discard(): Unit = TODO("issue 13")
}
