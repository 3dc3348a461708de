package app.pairing

/** A photo to send: its JPEG bytes and size in pixels. */
class PhotoToSend(val bytes: ByteArray, val width: Int, val height: Int)
