/*
 * Records and receives video messages and round videos through MainActivity with a paired partner.
 * During recording, the main looper's clock is moved on by hand to give each recording its length.
 * Sent videos are then checked in this device's database and, after the partner's own sync, in the
 * partner's media rows. Incoming videos come from the partner's sendVideo and one direct run of
 * the sync worker. Playback is judged by which of the Pausieren and Abspielen buttons shows.
 */
package app.chat2

import android.graphics.Bitmap
import android.graphics.Color
import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.work.testing.TestListenableWorkerBuilder
import app.pairing.AppDriver
import app.pairing.VideoPayload
import app.pairing.Partner
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.device.TextureViewStandIn

/** Video messages and round videos through MainActivity, once Anna is paired with Ben's phone. */
@RunWith(RobolectricTestRunner::class)
class VideoUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    /** A recorded video of [size] square pixels and its first frame, a JPEG in [color]. */
    private fun video(size: Int, color: Int): VideoPayload {
        // A uniform bitmap, so the thumbnail is one plain colour.
        val frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The video bytes are 4000 bytes cycling 0 to 6; width and height are both size, the
        // duration is 3000 ms, and the thumbnail has the same size.
        return VideoPayload(ByteArray(4000) { (it % 7).toByte() }, size, size, 3000, jpeg, size, size)
    }

    private fun shows(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    /**
     * Reads this device's events off the main thread, blocking until the DAO answers, and keeps
     * only the given kind.
     */
    private fun annaVideos(kind: String) = driver.database.conversationEventDao()
        .let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }.filter { it.kind == kind }

    /**
     * A tap on the record button switches it to round videos; a long press slid up locks one
     * recording, or without the permissions asks for them and, once granted, records locked.
     */
    private fun recordLockedRoundVideo(granted: Boolean) {
        // With permissions granted up front, no prompt should come.
        if (granted) shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        compose.waitUntil(20_000) { shows("Sprachnachricht aufnehmen") }
        // A plain tap switches the button from voice to round-video mode; the wait below looks for
        // its new description.
        compose.onNodeWithContentDescription("Sprachnachricht aufnehmen").performTouchInput { click() }
        compose.waitUntil(20_000) { shows("Rundes Video aufnehmen") }
        // A long press held 700 ms, then dragged up 30 and then 300 px before release, is the
        // gesture that locks the recording.
        compose.onNodeWithContentDescription("Rundes Video aufnehmen").performTouchInput {
            down(center)
            advanceEventTime(700)
            moveBy(Offset(0f, -30f))
            moveBy(Offset(0f, -300f))
            up()
        }
        if (!granted) {
            compose.waitForIdle()
            // The request must name exactly camera, then audio, in that order.
            val request = shadowOf(compose.activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
            // The app is granted the permissions first, so any check made after the callback finds
            // them held.
            shadowOf(driver.app).grantPermissions(*request.requestedPermissions)
            // Feeds the activity the result the system would send, with GRANTED for each of the
            // two permissions.
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        }
        // The front camera is bound and the recording runs.
        compose.waitUntil(20_000) { shows("Rundes Video wird aufgenommen") && shows("Video senden") }
        // Moves the main looper's clock on by two seconds, which receivesTwoSecondsOfVideo needs
        // for its duration of at least 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    /** Ben gets one video of [kind], once its upload is done: the camera stand-in's 320 x 320, recorded for two seconds. */
    private fun Partner.receivesTwoSecondsOfVideo(kind: String) {
        var received = emptyList<messaging.storage.MediaEntity>()
        compose.waitUntil(20_000) {
            // Each poll syncs the partner and maps every event of the kind to its media row; the
            // !! fail on a missing row.
            received = io {
                sync()
                database.conversationEventDao().allEvents().filter { it.kind == kind }.map { database.mediaDao().findMedia(it.mediaId!!)!! }
            }
            received.isNotEmpty()
        }
        assertEquals(listOf(320, 320), received.single().let { listOf(it.width, it.height) })
        // When the duration falls short, the failure message carries the actual value.
        assertTrue("${received.single().durationMillis}", received.single().durationMillis >= 2000)
    }

    @Test
    fun aRoundVideoAllowedAtThePromptIsRecordedAndSent() {
        val ben = driver.paired()
        recordLockedRoundVideo(granted = false)
        driver.tap("Video senden", hasContentDescription("Video senden"))
        // Sending is done once this device has one round-video event and the recording indicator
        // is gone.
        compose.waitUntil(20_000) { annaVideos("ROUND_VIDEO").size == 1 && !shows("Rundes Video wird aufgenommen") }
        ben.receivesTwoSecondsOfVideo("ROUND_VIDEO")
    }

    @Test
    fun aDiscardedRoundVideoIsNotSent() {
        val ben = driver.paired()
        recordLockedRoundVideo(granted = true)
        driver.tap("Aufnahme verwerfen", hasContentDescription("Aufnahme verwerfen"))
        // Discarding returns the button to its idle round-video state.
        compose.waitUntil(20_000) { !shows("Rundes Video wird aufgenommen") && shows("Rundes Video aufnehmen") }
        compose.waitForIdle()
        // Nothing is stored here and, after the partner syncs, no event of any kind is there.
        assertEquals(emptyList<Any>(), annaVideos("ROUND_VIDEO"))
        assertEquals(emptyList<Any>(), ben.io { sync(); database.conversationEventDao().allEvents() })
    }

    /** The chat's camera records a video message of two seconds. */
    private fun recordVideoMessage() {
        // Granted first, so the camera opens with no prompt.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        driver.tap("Kamera öffnen", hasContentDescription("Kamera öffnen"))
        driver.tap("Video aufnehmen", hasContentDescription("Video aufnehmen"))
        compose.waitUntil(20_000) { shows("Videoaufnahme beenden") }
        // Two seconds on the main looper's clock give the recording its length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    @Test
    fun aVideoMessageRecordedWithTheCameraIsSent() {
        val ben = driver.paired()
        recordVideoMessage()
        driver.tap("Videoaufnahme beenden", hasContentDescription("Videoaufnahme beenden"))
        // Stopping opens a preview of the recording, which has to be sent by hand.
        compose.waitUntil(20_000) { shows("Aufgenommenes Video") }
        driver.tap("Senden")
        compose.waitUntil(20_000) { annaVideos("VIDEO").size == 1 && !shows("Aufgenommenes Video") }
        ben.receivesTwoSecondsOfVideo("VIDEO")
    }

    @Test
    fun aVideoMessageClosedWhileRecordingIsNotSent() {
        val ben = driver.paired()
        recordVideoMessage()
        driver.tap("Schließen", hasContentDescription("Schließen"))
        // Closing returns to the chat, where the camera button shows again.
        compose.waitUntil(20_000) { !shows("Videoaufnahme beenden") && shows("Kamera öffnen") }
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), annaVideos("VIDEO"))
        assertEquals(emptyList<Any>(), ben.io { sync(); database.conversationEventDao().allEvents() })
    }

    @Test
    fun bensVideoMessageAndRoundVideoAreReceivedAndShown() {
        val ben = driver.paired()
        ben.io { sendVideo(video(320, Color.BLUE), "", round = false) }
        // The plain video goes first, then a round one with a 240-pixel green first frame.
        ben.io { sendVideo(video(240, Color.GREEN), "", round = true) }
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
        compose.waitUntil(20_000) {
            compose.onAllNodesWithContentDescription("Empfangenes Video").fetchSemanticsNodes().size == 1 &&
                compose.onAllNodesWithContentDescription("Empfangenes rundes Video").fetchSemanticsNodes().size == 1
        }
        val events = driver.database.conversationEventDao().let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }
        // Events are stored in the order they were sent.
        assertEquals(listOf("VIDEO", "ROUND_VIDEO"), events.map { it.kind })
        // The video's row names its thumbnail, which the bubble shows.
        val media = driver.database.mediaDao()
        // events.first() is the plain video, whose media row is checked.
        val id = events.first().mediaId!!
        val video = runBlocking(Dispatchers.IO) { media.findMedia(id)!! }
        // Width, height and duration are the ones given to sendVideo, and the type is MP4.
        assertEquals(listOf(320, 320, 3000L, "video/mp4"), listOf(video.width, video.height, video.durationMillis, video.mimeType))
        // The thumbnail is a media row of its own, reached through thumbnailMediaId.
        val thumbnail = runBlocking(Dispatchers.IO) { media.findMedia(video.thumbnailMediaId!!)!! }
        assertEquals("image/jpeg", thumbnail.mimeType)
    }

    /** Ben's video, [round] or not, plays in its bubble ([description]) at a tap, once loaded. */
    private fun bensVideoPlaysOnATap(round: Boolean, description: String) {
        // The video the player is given lasts three seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // The provider is set before pairing, so every player created later gets the 3000 ms
        // duration.
        val ben = driver.paired()
        ben.io { sendVideo(video(320, Color.BLUE), "", round) }
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
        compose.waitUntil(20_000) { shows(description) }
        compose.onNodeWithContentDescription(description).performTouchInput { click() }
        // Each poll runs the main looper so the player can prepare and start; the pause button
        // means it plays.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); shows("Pausieren") }
    }

    @Test
    @Config(shadows = [TextureViewStandIn::class])
    fun bensVideoMessagePlaysOnATapAndPauses() {
        bensVideoPlaysOnATap(round = false, "Empfangenes Video")
        // Half a second of playback passes before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        driver.tap("Pausieren", hasContentDescription("Pausieren"))
        // Once paused, the button offers play again.
        compose.waitUntil(20_000) { shows("Abspielen") }
    }

    @Test
    @Config(shadows = [TextureViewStandIn::class])
    fun bensRoundVideoPlaysOnATap() = bensVideoPlaysOnATap(round = true, "Empfangenes rundes Video")
}
