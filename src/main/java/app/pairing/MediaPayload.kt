package app.pairing

/**
 * A recorded video, handed from the recorder to the send path and to the player. Declared for
 * VideoSurfaceListener; the voice and video issue brings its members.
 */
class MediaPayload
