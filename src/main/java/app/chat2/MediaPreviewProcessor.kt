package app.chat2

/** Decodes media bytes into preview bitmaps of a bounded size. */
object MediaPreviewProcessor {
    suspend fun processVideo(bytes: ByteArray, maxSize: Int): Any? = TODO("photos")
}
