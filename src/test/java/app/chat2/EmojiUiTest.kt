/*
 * Drives the chat's emoji panel in MainActivity with a paired partner, through an [AppDriver]
 * whose rules and Compose rule all tests share. The picker is a classic View inside the window,
 * beyond the semantics tree, so the helpers walk the View tree to find and click it. The draft is
 * read from the first editable node's semantics. Incoming messages arrive by running the sync
 * worker's doWork directly, and their rendered font sizes are read from the text layout each node
 * reports.
 */
package app.chat2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.work.testing.TestListenableWorkerBuilder
import app.pairing.AppDriver
import app.pairing.TextSendCoroutine
import com.ixvario.lovedoves.transport.TransportSyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The emoji panel, its search and emoji-only messages through MainActivity, Anna paired with Ben. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmojiUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    /** The input row's text. */
    private fun draft() = compose.onAllNodes(hasSetTextAction()).onFirst().fetchSemanticsNode()
        .config[SemanticsProperties.EditableText].text

    /**
     * Depth first, each parent before its children, and lazy, so a search that stops at its first
     * match builds no more of the tree.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    /** Taps the picker's first emoji (its list starts with 😀). */
    private fun pickFirstEmoji() {
        // Each poll lets Compose settle first, so the picker's views can be added between polls;
        // after 20 s, waitUntil fails the test.
        compose.waitUntil(20_000) {
            compose.waitForIdle()
            views(compose.activity.window.decorView).any { it.javaClass.simpleName == "EmojiView" }
        }
        // single() fails the test unless exactly one picker is in the window.
        val picker = views(compose.activity.window.decorView).filterIsInstance<EmojiPickerView>().single()
        // View clicks must run on the UI thread; the first EmojiView in tree order is the one
        // clicked.
        compose.runOnUiThread { views(picker).first { it.javaClass.simpleName == "EmojiView" }.performClick() }
        compose.waitForIdle()
    }

    @Test
    fun thePanelOpensAndAPickedEmojiGoesInAtTheCursor() {
        driver.paired()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Hallo ")
        driver.tap("Emoji wählen", hasContentDescription("Emoji wählen"))
        // The panel's button switches back to the keyboard.
        driver.waitFor("Emoji suchen")
        compose.onNode(hasContentDescription("Tastatur öffnen")).assertExists()
        pickFirstEmoji()
        // The cursor sat after the typed text, so the emoji lands at the end, as two UTF-16 chars.
        assertEquals("Hallo \uD83D\uDE00", draft())
    }

    @Test
    fun searchingHeartFindsTheRedHeart() {
        driver.paired()
        driver.tap("Emoji wählen", hasContentDescription("Emoji wählen"))
        driver.waitFor("Emoji suchen")
        // Both matchers are needed: hasText alone would match any node showing these words, not
        // only an editable one.
        compose.onNode(hasSetTextAction() and hasText("Emoji suchen")).performTextInput("heart")
        driver.tap("❤️")
        compose.waitUntil(20_000) { draft() == "❤️" }
    }

    @Test
    fun anEmojiOnlyMessageIsDrawnBig() {
        val ben = driver.paired()
        // The first message is emoji only and the second mixes in letters; both are sent from the
        // partner's side.
        ben.io { TextSendCoroutine("\uD83D\uDE00\uD83D\uDE00", this, "")() }
        ben.io { TextSendCoroutine("Hallo \uD83D\uDE00", this, "")() }
        // Runs this device's sync worker once, to its end, without WorkManager scheduling it.
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
        driver.waitFor("Hallo \uD83D\uDE00")
        // Emoji only is drawn at 48 sp, three times the 16 sp that a message with letters gets.
        assertEquals(48.sp, fontSize("\uD83D\uDE00\uD83D\uDE00"))
        assertEquals(16.sp, fontSize("Hallo \uD83D\uDE00"))
    }

    private fun fontSize(text: String): Any {
        val layouts = ArrayList<TextLayoutResult>()
        // The layout action appends the node's TextLayoutResult to the list; onNodeWithText needs
        // exactly one node with this text, and the !! fail the test if that node has no such
        // action.
        compose.onNodeWithText(text).fetchSemanticsNode().config.getOrNull(SemanticsActions.GetTextLayoutResult)!!.action!!(layouts)
        // The size comes back as a TextUnit typed Any, which assertEquals compares with 48.sp or
        // 16.sp by equality.
        return layouts.single().layoutInput.style.fontSize
    }

    @Test
    fun a4001stCharacterIsRefused() {
        driver.paired()
        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        // 3999 chars plus "b" make 4000, which is still accepted; "c" would make 4001 and is left
        // out, so the draft ends in "b".
        field.performTextInput("a".repeat(3999))
        field.performTextInput("b")
        field.performTextInput("c")
        assertEquals("a".repeat(3999) + "b", draft())
        // An emoji picked that would make the text longer is refused whole, too.
        compose.onAllNodesWithText("Emoji wählen")
        driver.tap("Emoji wählen", hasContentDescription("Emoji wählen"))
        pickFirstEmoji()
        // Length counts UTF-16 chars and the emoji alone is two of them, so 4000 means the draft
        // did not grow.
        assertEquals(4000, draft().length)
    }
}
