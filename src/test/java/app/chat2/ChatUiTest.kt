package app.chat2

import android.content.ClipboardManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.work.testing.TestListenableWorkerBuilder
import app.pairing.AppDriver
import app.pairing.Partner
import app.pairing.TextSendCoroutine
import com.ixvario.lovedoves.transport.TransportSyncWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.storage.ConversationEventEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The text chat through MainActivity, once Anna is paired with Ben's phone ([Partner]). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    private fun annaRows(): List<ConversationEventEntity> =
        driver.database.conversationEventDao().let { dao -> runBlocking(Dispatchers.IO) { dao.allEvents() } }

    private fun Partner.rows() = io { sync(); database.conversationEventDao().allEvents() }

    private fun Partner.row(body: String) = rows().single { it.body == body }

    /** Anna's background sync, as WorkManager runs it on a push or on its schedule. */
    private fun backgroundSync() {
        runBlocking { TestListenableWorkerBuilder<TransportSyncWorker>(driver.app).build().doWork() }
    }

    private fun waitUntilShown(matcher: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun write(text: String) {
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        field.performTextInput(text)
    }

    private fun send(text: String) {
        write(text)
        driver.tap("Senden", hasContentDescription("Senden"))
    }

    /** The bubble of [text] with [description] (time and status) in its metadata. */
    private fun bubble(text: String, description: String = "Gerade eben") =
        hasText(text) and hasContentDescription(description, substring = true)

    private fun menu(text: String, entry: String) {
        compose.onNode(bubble(text)).performTouchInput { longClick() }
        driver.tap(entry)
    }

    @Test
    fun aTextReachesBenComesBackDeliveredAndHisReplyIsRead() {
        val ben = driver.paired()
        // A blank draft can't be sent.
        write("   ")
        compose.onNodeWithContentDescription("Senden").assertIsNotEnabled()
        send("Hallo Ben")
        waitUntilShown(bubble("Hallo Ben", "Wird gesendet"))
        assertEquals(listOf("Hallo Ben"), annaRows().map { it.body })
        val sent = ben.row("Hallo Ben")
        assertEquals(false, sent.outgoing)
        // Ben's phone sent its delivery receipt; Anna's next sync takes it.
        backgroundSync()
        waitUntilShown(bubble("Hallo Ben", "Zugestellt"))
        ben.io { TextSendCoroutine("Hallo Anna", this, sent.id)() }
        backgroundSync()
        waitUntilShown(bubble("Hallo Anna"))
        // Shown is read: Ben's row turns READ.
        compose.waitUntil(20_000) { annaRows().single { it.body == "Hallo Anna" }.deliveryState == "READ" }
        assertEquals("READ", ben.row("Hallo Anna").deliveryState)
    }

    @Test
    fun theMessageMenuRepliesEditsPinsCopiesSelectsDeletesAndAQuoteJumps() {
        val ben = driver.paired()
        send("Hallo Bn")
        ben.rows()
        ben.io { TextSendCoroutine("Wie geht's?", this, "")() }
        repeat(12) { ben.io { TextSendCoroutine("Nachricht $it", this, "")() } }
        backgroundSync()
        waitUntilShown(bubble("Nachricht 11"))
        val list = compose.onNode(hasScrollToNodeAction())

        // Edit: the text comes into the input row; sending saves it and tells Ben.
        list.performScrollToNode(hasText("Hallo Bn"))
        menu("Hallo Bn", "Edit")
        driver.waitFor("Nachricht bearbeiten")
        send("Hallo Ben")
        waitUntilShown(bubble("Hallo Ben", "bearbeitet"))
        assertEquals("Hallo Ben", ben.row("Hallo Ben").body)

        // Pin: the header shows it; unpinned, it goes.
        menu("Hallo Ben", "Pin")
        waitUntilShown(hasContentDescription("Angepinnt") and hasText("Hallo Ben"))
        assertTrue(ben.row("Hallo Ben").pinned)
        menu("Hallo Ben", "Unpin")
        compose.waitUntil(20_000) { !annaRows().single { it.body == "Hallo Ben" }.pinned }

        // Copy puts the text on the clipboard.
        menu("Hallo Ben", "Copy Text")
        val clip = driver.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Hallo Ben", clip.getItemAt(0).text)

        // Reply: the row above the input shows the quote; the reply reaches Ben as one.
        list.performScrollToNode(hasText("Wie geht's?"))
        menu("Wie geht's?", "Reply")
        driver.tap("Abbrechen", hasContentDescription("Abbrechen"))
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Abbrechen")).fetchSemanticsNodes().isEmpty() }
        menu("Wie geht's?", "Reply")
        send("Gut")
        waitUntilShown(bubble("Gut", "Wird gesendet"))
        assertEquals(ben.row("Wie geht's?").id, ben.row("Gut").replyToId)

        // The quote in the reply leads back to the message it quotes, far up the list.
        list.performScrollToNode(hasText("Gut"))
        compose.onNode(hasText("Wie geht's?") and hasText("Ben")).performClick()
        compose.waitUntil(20_000) { runCatching { compose.onNode(bubble("Wie geht's?")).assertIsDisplayed() }.isSuccess }

        // Select two, then delete them here only.
        menu("Wie geht's?", "Select")
        list.performScrollToNode(hasText("Hallo Ben"))
        compose.onNode(bubble("Hallo Ben")).performClick()
        driver.waitFor("2")
        driver.tap("Ausgewählte Nachrichten löschen", hasContentDescription("Ausgewählte Nachrichten löschen"))
        driver.waitFor("2 Nachrichten löschen?")
        driver.tap("Lokal löschen")
        compose.waitUntil(20_000) { annaRows().none { it.body == "Hallo Ben" || it.body == "Wie geht's?" } }
        assertTrue(ben.rows().any { it.body == "Wie geht's?" })
    }

    @Test
    fun aFailedSendShowsItsMessageAndIsSentAgain() {
        val ben = driver.paired()
        System.setProperty("lovedoves.relay", "http://127.0.0.1:1")
        send("Hallo Ben")
        waitUntilShown(bubble("Hallo Ben", "Nicht gesendet"))
        compose.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() != null }
        System.setProperty("lovedoves.relay", driver.relay.url())
        driver.tap("Erneut senden")
        waitUntilShown(bubble("Hallo Ben", "Wird gesendet"))
        assertEquals(listOf("Hallo Ben"), ben.rows().map { it.body })
    }
}
