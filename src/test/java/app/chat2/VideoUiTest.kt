package app.chat2

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.work.testing.TestListenableWorkerBuilder
import app.pairing.AppDriver
import app.pairing.MediaPayload
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Video messages and round videos through MainActivity, once Anna is paired with Ben's phone. */
@RunWith(RobolectricTestRunner::class)
class VideoUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    /** A recorded video of [size] square pixels and its first frame, a JPEG in [color]. */
    private fun video(size: Int, color: Int): MediaPayload {
        val frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        return MediaPayload(ByteArray(4000) { (it % 7).toByte() }, size, size, 3000, jpeg, size, size)
    }

    @Test
    fun bensVideoMessageAndRoundVideoAreReceivedAndShown() {
        val ben = driver.paired()
        ben.io { sendVideo(video(320, Color.BLUE), "", round = false) }
        ben.io { sendVideo(video(240, Color.GREEN), "", round = true) }
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
        compose.waitUntil(20_000) {
            compose.onAllNodesWithContentDescription("Empfangenes Video").fetchSemanticsNodes().size == 1 &&
                compose.onAllNodesWithContentDescription("Empfangenes rundes Video").fetchSemanticsNodes().size == 1
        }
        val events = driver.database.conversationEventDao().let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }
        assertEquals(listOf("VIDEO", "ROUND_VIDEO"), events.map { it.kind })
        // The video's row names its thumbnail, which the bubble shows.
        val media = driver.database.mediaDao()
        val id = events.first().mediaId!!
        val video = runBlocking(Dispatchers.IO) { media.findMedia(id)!! }
        assertEquals(listOf(320, 320, 3000L, "video/mp4"), listOf(video.width, video.height, video.durationMillis, video.mimeType))
        val thumbnail = runBlocking(Dispatchers.IO) { media.findMedia(video.thumbnailMediaId!!)!! }
        assertEquals("image/jpeg", thumbnail.mimeType)
    }
}
