/*
 * Drives voice messages end to end through the compose UI on a phone already paired with a
 * partner: record, pause, resume, lock, cancel, deny the microphone, then play back and seek
 * received clips. Every test starts from driver.paired(), so the vault, the profile and the
 * pairing exist before any voice step runs. The local side is read straight from the vault's
 * conversation events, and the partner side through its own sync and media store. Time on the
 * recorder, the tone generator and the player moves only when the test advances the main looper
 * through elapse.
 */
package app.chat2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.work.testing.TestListenableWorkerBuilder
import app.pairing.AppDriver
import app.pairing.AudioPayload
import app.pairing.Partner
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator

/** Voice messages through MainActivity, once Anna is paired with Ben's phone ([Partner]). */
@RunWith(RobolectricTestRunner::class)
class VoiceUiTest {
    /**
     * Owns the app start, the relay it talks to and the paired state; each test gets a new
     * instance, so nothing carries over between tests.
     */
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    /**
     * Runs the DAO query on the IO dispatcher and blocks for the result, then keeps only VOICE
     * rows from the local vault.
     */
    private fun annaVoice() = driver.database.conversationEventDao()
        .let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }.filter { it.kind == "VOICE" }

    /** Ben's sync, then his voice messages opened. */
    private fun Partner.voice() = io {
        // Syncs first, so the partner's database holds every envelope the relay has for it before
        // the events are read.
        sync()
        // Loads the stored bytes of every VOICE event; the !! throws if a voice event was stored
        // without a media id.
        database.conversationEventDao().allEvents().filter { it.kind == "VOICE" }.map { load(it.mediaId!!) }
    }

    /** The device's clock (the microphone's and the recorder's) moves on by [millis]. */
    private fun elapse(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A long press on the record button, slid by ([x], [y]) before the finger lifts. */
    private fun holdAndSlide(x: Float, y: Float) {
        // Waits until the record button has been composed, since pairing may still be settling the
        // chat screen when this is called.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Sprachnachricht aufnehmen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Sprachnachricht aufnehmen").performTouchInput {
            down(center)
            // Holds the finger down for 700 ms of input-event time before moving, so the gesture
            // starts as a long press rather than a tap.
            advanceEventTime(700)
            // Moves a tenth of the way first, then the full offset, so the finger ends 1.1 times
            // (x, y) from the centre: for (0, -300) that is 330 px up.
            moveBy(Offset(x / 10, y / 10))
            moveBy(Offset(x, y))
            up()
        }
    }

    /**
     * Matches any node that reports a progress range; the tests assume the seek bar of the playing
     * clip is the only such node on screen.
     */
    private val seekBar = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    /**
     * Matches on content description rather than text, because the recording and playback controls
     * are icons.
     */
    private fun shows(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aHeldLockedPausedAndResumedRecordingIsSentAsAVoiceMessage() {
        val ben = driver.paired()
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A slide up locks the recording: the indicator covers the input row.
        holdAndSlide(0f, -300f)
        // The locked state shows both the duration indicator and the pause button; waiting for
        // both keeps the following taps from racing the UI change.
        compose.waitUntil(20_000) { shows("Aufnahmedauer") && shows("Aufnahme pausieren") }
        // Recorded time so far is 1000 ms; the 5000 ms paused below must not count, and the 1000
        // ms after resuming brings the total to 2000 ms.
        elapse(1000)
        driver.tap("Aufnahme pausieren", hasContentDescription("Aufnahme pausieren"))
        // Paused time does not count.
        elapse(5000)
        driver.tap("Aufnahme fortsetzen", hasContentDescription("Aufnahme fortsetzen"))
        elapse(1000)
        driver.tap("Sprachnachricht senden", hasContentDescription("Sprachnachricht senden"))
        // Waits for both the stored event and its bubble, so the duration read below belongs to a
        // message that has been fully saved.
        compose.waitUntil(20_000) { annaVoice().size == 1 && driver.shows("Gesendete Sprachnachricht") }
        val media = driver.database.mediaDao()
        val mediaId = annaVoice().single().mediaId!!
        val duration = runBlocking(Dispatchers.IO) { media.findMedia(mediaId)!!.durationMillis }
        // Accepts 2000 to 2999 ms: the two recorded seconds, plus up to a second of slack for the
        // press and the taps, but never the 5000 ms of pause.
        assertTrue("$duration", duration in 2000L..2999L)
        // Ben gets the clip the microphone wrote: its MPEG-4 header and 16 bytes a millisecond.
        val clip = ben.voice().single()
        // Bytes 4 to 11 of the clip must read as the M4A brand box.
        assertEquals("ftypM4A ", String(clip, 4, 8))
        // At 16 bytes a millisecond after a 20-byte header, 2000 ms gives at least 32020 bytes and
        // anything under 48020 bytes stays below 3000 ms.
        assertTrue("${clip.size}", clip.size >= 20 + 16 * 2000 && clip.size < 20 + 16 * 3000)
    }

    @Test
    fun aRecordingSlidLeftIsCancelledAndNothingIsSent() {
        val ben = driver.paired()
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A slide of 300 px to the left, with no vertical movement, is taken as cancelling the
        // recording.
        holdAndSlide(-300f, 0f)
        compose.waitForIdle()
        // Advances the clock a second so any delayed send or closing tone would have had time to
        // happen before the checks.
        elapse(1000)
        compose.waitForIdle()
        // The recording began (its cue tone) and ended without its closing tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        // The record button is back and the duration indicator is gone, so the input row has
        // returned to its idle state.
        assertTrue(shows("Sprachnachricht aufnehmen") && !shows("Aufnahmedauer"))
        assertEquals(emptyList<Any>(), annaVoice())
        // Checks the partner's side after its own sync, so a voice message that reached the relay
        // would show up here.
        assertEquals(emptyList<Any>(), ben.voice())
    }

    @Test
    fun aRefusedMicrophoneIsExplained() {
        driver.paired()
        // No RECORD_AUDIO grant happens in this test, so a plain long press with no slide has to
        // trigger the runtime permission request.
        holdAndSlide(0f, 0f)
        compose.waitForIdle()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Feeds a denial straight into the activity with the same request code and permissions, as
        // Android would after the user refuses.
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitUntil(20_000) {
            // Idles compose on each poll so the coroutine that reacts to the denial gets to post
            // its toast.
            compose.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "Für Sprachnachrichten braucht Love Doves Zugriff auf das Mikrofon."
        }
        // A refused microphone must leave no VOICE event behind.
        assertEquals(emptyList<Any>(), annaVoice())
    }

    @Test
    fun bensClipPlaysSeeksAndTheNextOneFollows() {
        // Each clip the player is given lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // Every clip then reports 2000 ms to the player, whatever bytes it holds, so the end of
        // playback comes at a known time.
        val ben = driver.paired()
        // The two clips differ in their fill byte, so each one is stored as its own media.
        ben.io { sendVoice(AudioPayload(2000, ByteArray(3000) { 1 }), "") }
        ben.io { sendVoice(AudioPayload(2000, ByteArray(3000) { 2 }), "") }
        // Runs the transport sync worker directly instead of waiting for WorkManager to schedule
        // it, so the two messages arrive now.
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
        compose.waitUntil(20_000) {
            // Waits for both play buttons to be enabled, not just present, so their media has
            // finished loading before either is clicked.
            compose.onAllNodes(hasContentDescription("Sprachnachricht abspielen") and androidx.compose.ui.test.isEnabled()).fetchSemanticsNodes().size == 2
        }
        val bubbles = compose.onAllNodesWithContentDescription("Sprachnachricht abspielen")
        val nodes = bubbles.fetchSemanticsNodes()
        // Sorts the two bubbles by their top edge: the one higher up in the chat is taken as the
        // older message.
        val (older, newer) = nodes.indices.sortedBy { nodes[it].boundsInRoot.top }.map { nodes[it] }
        bubbles[nodes.indexOf(older)].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { shows("Wiedergabe pausieren") }
        // The pause button takes the play button's place in the older bubble, so their top edges
        // match.
        assertEquals(older.boundsInRoot.top, compose.onNodeWithContentDescription("Wiedergabe pausieren").fetchSemanticsNode().boundsInRoot.top)
        // A seek moves the played position.
        compose.onNode(seekBar).performSemanticsAction(SemanticsActions.SetProgress) { it(1500f) }
        compose.waitForIdle()
        val position = compose.onNode(seekBar).fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo]
        assertEquals(1500f, position.current)
        // At its end the newer clip plays.
        elapse(600)
        compose.waitUntil(20_000) {
            // Each poll moves the clock another 100 ms, so playback of the newer clip can start
            // and report progress while the wait goes on.
            elapse(100)
            shows("Wiedergabe pausieren") &&
                compose.onNodeWithContentDescription("Wiedergabe pausieren").fetchSemanticsNode().boundsInRoot.top == newer.boundsInRoot.top
        }
    }
}
