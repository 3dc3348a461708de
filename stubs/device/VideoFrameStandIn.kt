/*
 * Stand-in for the device's video decoder behind MediaMetadataRetriever, which Robolectric lacks
 * (its retriever knows only what a run registers for a source): a shadow (named in
 * robolectric.properties) that reads the made-up videos VideoRecorderStandIn writes, giving their
 * width, height and length, and as any frame a picture of that size in one grey.
 */
package stubs.device

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@Implements(MediaMetadataRetriever::class)
class VideoFrameStandIn : ShadowMediaMetadataRetriever() {
    private var header: ByteBuffer? = null

    @Implementation
    override fun setDataSource(source: MediaDataSource) {
        val bytes = ByteArray(24)
        val read = source.readAt(0, bytes, 0, bytes.size)
        header = ByteBuffer.wrap(bytes).takeIf { read == bytes.size && String(bytes, 0, 8) == "ftypLDVR" }
            ?: throw IllegalArgumentException("not a video")
    }

    @Implementation
    override fun extractMetadata(keyCode: Int): String? {
        val video = header ?: return null
        return when (keyCode) {
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> video.getInt(8).toString()
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> video.getInt(12).toString()
            MediaMetadataRetriever.METADATA_KEY_DURATION -> video.getLong(16).toString()
            else -> null
        }
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        val video = header ?: return null
        return Bitmap.createBitmap(video.getInt(8), video.getInt(12), Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
    }
}
