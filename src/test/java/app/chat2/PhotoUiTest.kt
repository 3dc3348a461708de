/*
 * Sends and receives photos and videos through MainActivity, with a paired partner whose device
 * runs in the same test through [Partner]. Outgoing media comes in through the attach button and a
 * faked picker result, or through the camera screen. Incoming media is sent from the partner's
 * side and fetched by running this device's sync worker once. Checks then read both devices'
 * databases, the partner's relay mailbox, and the pixels of a screenshot of the whole screen,
 * polling with waitUntil because sending and decoding finish later.
 */
package app.chat2

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.work.testing.TestListenableWorkerBuilder
import app.mailbox.RelayClient
import app.mailbox.listObjects
import app.pairing.AppDriver
import app.pairing.PhotoToSend
import app.pairing.VideoPayload
import app.pairing.Partner
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.device.TextureViewStandIn

/** Photos through MainActivity, once Anna is paired with Ben's phone ([Partner]). */
@RunWith(RobolectricTestRunner::class)
class PhotoUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    /**
     * Reads this device's events off the main thread, blocking until the DAO answers, and keeps
     * only photos.
     */
    private fun annaPhotos() = driver.database.conversationEventDao()
        .let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }.filter { it.kind == "PHOTO" }

    /** A JPEG of [width] x [height] in [color], with a [mark]-coloured square in its middle third. */
    private fun jpeg(width: Int, height: Int, color: Int, mark: Int = color): ByteArray {
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The mark spans the middle third on both axes: for 800 x 600 it covers x 266.7 to 533.3
        // and y 200 to 400. When mark keeps its default, it is painted in the base colour, so the
        // photo is one plain colour.
        Canvas(picture).drawRect(width / 3f, height / 3f, 2 * width / 3f, 2 * height / 3f, Paint().apply { this.color = mark })
        // JPEG at quality 95 comes back near, but not equal to, the drawn colours, and the pixel
        // checks below match colour ranges rather than exact values.
        return ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }

    /**
     * Decodes the whole image only to read its width and height as a pair.
     */
    private fun size(jpeg: ByteArray) = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).let { it.width to it.height }

    /** The objects in Ben's mailbox on the relay. */
    private fun Partner.objects() = io {
        // The !! fails the test if the partner has no mailbox of its own.
        val own = store.ownMailbox!!
        // Lists by the mailbox's read capability and keeps only the object ids.
        listObjects(RelayClient(own.relayUrl), own.mailboxId, own.readCapability).map { it.objectId }
    }

    /** Ben's sync, then his photos opened. */
    private fun Partner.photos() = io {
        sync()
        // Syncing first brings this device's photos into the partner's database; each photo's
        // media id is then loaded back to its bytes.
        database.conversationEventDao().allEvents().filter { it.kind == "PHOTO" }.map { load(it.mediaId!!) }
    }

    /** Ben sends [jpeg] (its bytes are wiped once sealed). */
    private fun Partner.sends(jpeg: ByteArray) {
        // The size is measured before sending, because once sendPhoto has sealed the bytes, the
        // array no longer holds the picture.
        val (width, height) = size(jpeg)
        io { sendPhoto(PhotoToSend(jpeg, width, height), "") }
    }

    /** Anna's background sync, as WorkManager runs it. */
    private fun backgroundSync() {
        // doWork is called directly and awaited, with no scheduling or constraints in between.
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
    }

    /** The attach button opens the photo picker, which gives [bytes] as the picked file. */
    private fun pick(bytes: ByteArray) {
        driver.tap("Medien anhängen", hasContentDescription("Medien anhängen"))
        val activity = shadowOf(compose.activity)
        // The attach tap must have started an activity for result; otherwise this is null and the
        // next lines fail.
        val picker = activity.nextStartedActivityForResult
        // The path holds the byte count, so picks of different sizes use different URIs.
        val uri = Uri.parse("content://gallery.test/photo/${bytes.size}")
        // The stream is registered before the result is delivered, so it can be read as soon as
        // the result arrives.
        shadowOf(compose.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // Hands the started intent back with RESULT_OK and the URI as its data, as a picker would
        // after a pick.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** How many pixels of the screen [matches]. */
    private fun pixels(matches: (Int) -> Boolean): Int {
        val screen = compose.onRoot().captureToImage().asAndroidBitmap()
        // Copies every pixel, row by row with the screen width as stride, so the count covers the
        // whole screen.
        val colors = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }
        return colors.count(matches)
    }

    /**
     * Exactly count nodes must carry the description; more or fewer keep the wait polling until 20
     * s pass.
     */
    private fun waitForPhotos(description: String, count: Int) =
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size == count }

    @Test
    fun aPickedPhotoIsSentWithItsBlob() {
        val ben = driver.paired()
        pick(jpeg(64, 48, Color.rgb(40, 120, 200)))
        waitForPhotos("Gesendetes Foto", 1)
        // single() fails if the pick made anything other than one photo event.
        val photo = annaPhotos().single()
        // The blob lies in Ben's mailbox as an object named by the photo's media id.
        compose.waitUntil(20_000) { photo.mediaId in ben.objects() }
        // The partner's decoded copy still measures 64 x 48.
        assertEquals(64 to 48, size(ben.photos().single()))
    }

    /** The gallery's provider, which names its files videos. */
    class VideoGallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every URI under this provider reports video/mp4. Registered under gallery.test, the
         * authority that pick's URIs use, it makes the picked bytes look like a video.
         */
        override fun getType(uri: Uri) = "video/mp4"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aPickedVideoIsSentAsAVideoMessage() {
        val ben = driver.paired()
        // Registered before the pick, so the type lookup for the picked URI reaches it.
        Robolectric.setupContentProvider(VideoGallery::class.java, "gallery.test")
        // A made-up video as the video decoder's stand-in reads it: 320 x 320, 1500 ms.
        pick(ByteBuffer.allocate(1024).put("ftypLDVR".toByteArray()).putInt(320).putInt(320).putLong(1500).array())
        waitForPhotos("Gesendetes Video", 1)
        var sent = emptyList<Pair<String, Long>>()
        compose.waitUntil(20_000) {
            // Each poll syncs the partner and pairs every event's kind with its media row's
            // duration; the !! fail if an event has no media.
            sent = ben.io { sync(); database.conversationEventDao().allEvents().map { it.kind to database.mediaDao().findMedia(it.mediaId!!)!!.durationMillis } }
            sent.isNotEmpty()
        }
        // One VIDEO event, not a PHOTO, carrying the 1500 ms read from the file.
        assertEquals(listOf("VIDEO" to 1500L), sent)
    }

    @Test
    fun aPickedFileThatIsNoPhotoShowsWhyAndSendsNothing() {
        val ben = driver.paired()
        // These bytes are not an image that any decoder can read.
        pick("kein Bild".toByteArray())
        // The toast has no node: the looper runs until it shows.
        compose.waitUntil(20_000) {
            compose.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "Das Foto konnte nicht gelesen werden."
        }
        // Neither device has a photo event: this one's database is checked directly, and the
        // partner's after its own sync.
        assertEquals(emptyList<Any>(), annaPhotos())
        assertEquals(emptyList<Any>(), ben.photos())
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSent() {
        val ben = driver.paired()
        driver.tap("Kamera öffnen", hasContentDescription("Kamera öffnen"))
        // The shutter works once the camera is bound.
        driver.tap("Foto aufnehmen", hasContentDescription("Foto aufnehmen"))
        driver.tap("Senden")
        waitForPhotos("Gesendetes Foto", 1)
        // Sending closes the camera screen, so its shutter button is gone.
        assertTrue(compose.onAllNodesWithContentDescription("Foto aufnehmen").fetchSemanticsNodes().isEmpty())
        // The partner decodes the camera's photo at 640 x 480.
        assertEquals(640 to 480, size(ben.photos().single()))
    }

    @Test
    @Config(shadows = [TextureViewStandIn::class])
    fun bensPhotosAndVideoShowAndTheViewerPagesPlaysAndZooms() {
        // Every media the player opens reports 3000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val ben = driver.paired()
        // The video goes out first, then the blue-marked and green-marked photos, so the viewer's
        // pages run video, blue, green.
        ben.io { sendVideo(VideoPayload(ByteArray(4000), 320, 320, 3000, jpeg(320, 320, Color.RED), 320, 320), "", round = false) }
        ben.sends(jpeg(800, 600, Color.WHITE, Color.BLUE))
        ben.sends(jpeg(800, 600, Color.WHITE, Color.GREEN))
        backgroundSync()
        // Two photo bubbles are expected; the video's bubble carries another description.
        waitForPhotos("Empfangenes Foto", 2)
        // The older photo is the upper one.
        val bubbles = compose.onAllNodesWithContentDescription("Empfangenes Foto")
        // Of the bubbles' nodes, the one with the smallest top in root coordinates, which is the
        // highest on screen.
        val older = bubbles.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index
        bubbles[older].performClick()
        // The older photo opens as page 2 of 3, with the video before it as page 1.
        waitForPhotos("Foto 2 von 3", 1)
        // The video's page plays it, until it is left.
        compose.onNodeWithContentDescription("Foto 2 von 3").performTouchInput { swipeRight() }
        // The main looper is run in each poll so the player can prepare and start; the pause
        // button shows that it plays.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); pausable() }
        compose.onAllNodesWithContentDescription("Video 1 von 3")[0].performTouchInput { swipeLeft() }
        waitForPhotos("Foto 2 von 3", 1)
        // Back on the photo's page, no pause button remains, so leaving the video's page stopped
        // it.
        assertFalse(pausable())
        compose.onNodeWithContentDescription("Foto 2 von 3").performTouchInput { swipeLeft() }
        waitForPhotos("Foto 3 von 3", 1)
        // A double tap zooms in: the green square in the middle grows.
        val green = { color: Int -> Color.green(color) > 200 && Color.red(color) < 60 && Color.blue(color) < 60 }
        // The baseline is taken only once the photo has drawn; taken earlier it would be 0, and
        // any count would beat twice 0.
        compose.waitUntil(20_000) { pixels(green) > 0 }
        val before = pixels(green)
        compose.onNodeWithContentDescription("Foto 3 von 3").performTouchInput { doubleClick(center) }
        // More than twice the green pixels means the photo is now drawn at a larger scale.
        compose.waitUntil(20_000) { pixels(green) > 2 * before }
    }

    private fun pausable() = compose.onAllNodesWithContentDescription("Pausieren").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aMarkedPhotoStaysBlurredUntilRevealedAndAPlainOneShows() {
        val ben = driver.paired()
        // The test expects the magenta photo to be held back blurred and the blue one to show
        // plainly.
        ben.sends(jpeg(64, 48, Color.MAGENTA))
        ben.sends(jpeg(64, 48, Color.BLUE))
        backgroundSync()
        waitForPhotos("Empfangenes Foto", 2)
        val magenta = { color: Int -> Color.red(color) > 200 && Color.blue(color) > 200 && Color.green(color) < 60 }
        val blue = { color: Int -> Color.blue(color) > 200 && Color.red(color) < 60 && Color.green(color) < 60 }
        // The plain photo shows; the marked one only blurred, under its notice.
        compose.waitUntil(20_000) { pixels(blue) > 1000 && compose.onAllNodesWithText("Anzeigen").fetchSemanticsNodes().size == 1 }
        // While blurred, not one pixel falls in the magenta range.
        assertEquals(0, pixels(magenta))
        driver.tap("Anzeigen")
        compose.waitUntil(20_000) { pixels(magenta) > 1000 }
        // Once revealed, the photo's button is gone.
        assertTrue(compose.onAllNodesWithText("Anzeigen").fetchSemanticsNodes().isEmpty())
    }
}
