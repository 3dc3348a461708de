package app.pairing

/** A photo to send: its JPEG bytes and size in pixels (SendPhotoContinuation's name for it). */
class ItemMode(val bytes: ByteArray, val width: Int, val height: Int)
