/*
 * Opens the settings screen over a paired chat and checks what it shows, what it keeps and what it
 * deletes. The settings are a lazy list, so each check first scrolls the wanted row into
 * composition before tapping it or asserting on it. Persistence is proven by locking the app's
 * vaults and unlocking them again, which starts a new session that has to read the kept choices
 * back.
 */
package app.chat2

import android.Manifest
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.graphics.toArgb
import app.pairing.AppDriver
import com.ixvario.lovedoves.openVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings over the chat, through MainActivity, Anna paired with Ben. */
@RunWith(RobolectricTestRunner::class)
class SettingsUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose

    private fun openSettings() {
        driver.tap("Einstellungen", hasContentDescription("Einstellungen"))
        // The back-to-chat button exists only on the settings screen, so its node shows that
        // settings is open.
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Zurück zur Unterhaltung")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Scrolls the settings' list to [text]: the lazy list composes only what is in view. */
    private fun scrollTo(text: String) {
        val lists = compose.onAllNodes(hasScrollToNodeAction())
        // performScrollToNode throws when a list lacks the row, so each try is caught; any() stops
        // at the first list that holds the row, and if no list holds it, the test fails.
        val shown = lists.fetchSemanticsNodes().indices.any { runCatching { lists[it].performScrollToNode(hasText(text)) }.isSuccess }
        assertTrue("no list holds $text", shown)
    }

    /** The delete row is scrolled to and tapped. */
    private fun deleteAllData() {
        scrollTo("Alle Daten löschen")
        driver.tap("Alle Daten löschen")
    }

    /** How many pixels of the screen are [color]. */
    private fun pixels(color: Int): Int {
        val screen = compose.onRoot().captureToImage().asAndroidBitmap()
        val colors = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }
        // Exact ARGB equality, so only pixels drawn in precisely this colour count.
        return colors.count { it == color }
    }

    /** The vault locks and opens again: a new session reads what was kept. */
    private fun reopen() {
        driver.app.vaults.lock()
        // Unlocks with the given button label, then waits until the chat shows the partner's name.
        compose.openVault("Entsperren")
        driver.waitFor("Ben")
    }

    @Test
    fun theSettingsShowThePartnerAndTheSafetyWordsAndLock() {
        driver.paired()
        openSettings()
        // The connection's row: the partner's name, connected; then the safety words.
        scrollTo("Verbunden")
        // The name must sit beside the connected status, not merely appear somewhere on screen.
        compose.onNode(hasText("Ben") and hasAnySibling(hasText("Verbunden"))).assertExists()
        scrollTo("Sicherheitswörter")
        // The words shown must equal the ones stored for the pairing.
        compose.onNodeWithText(driver.pair()!!.safetyWords).assertExists()
        // The notice card closes for good.
        scrollTo("Mehr Möglichkeiten im Chat")
        driver.tap("Hinweis schließen", hasContentDescription("Hinweis schließen"))
        compose.onNodeWithText("Mehr Möglichkeiten im Chat").assertDoesNotExist()
        reopen()
        openSettings()
        // Still gone in a new vault session, so the dismissal was stored.
        compose.onNodeWithText("Mehr Möglichkeiten im Chat").assertDoesNotExist()
        // The vault locks from here.
        scrollTo("Sperren")
        driver.tap("Sperren")
        // Once locked, the unlock screen shows.
        driver.waitFor("Entsperren")
    }

    @Test
    fun anotherBackgroundShowsBehindTheChatAndIsKept() {
        driver.paired()
        val sky = ChatBackground.SKY.color.toArgb()
        // Before any change, not one pixel of the chat has SKY's exact colour.
        assertEquals(0, pixels(sky))
        openSettings()
        // The circles in ChatBackground's order; SKY is the third.
        scrollTo("Hintergrund")
        // Index 2 counts every node that defines Selected, so nothing selectable may come before
        // the circles.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Selected))[2].performClick()
        driver.tap("Zurück zur Unterhaltung", hasContentDescription("Zurück zur Unterhaltung"))
        // Over 10 000 pixels in the exact colour shows the chat drawn over SKY.
        compose.waitUntil(20_000) { pixels(sky) > 10_000 }
        reopen()
        // After the new session, the choice is read back and drawn again.
        compose.waitUntil(20_000) { pixels(sky) > 10_000 }
    }

    @Test
    fun theNotificationPermissionIsAskedOnce() {
        driver.paired(notificationsAllowed = false)
        // The request can come after pairing settles, so it is polled for.
        compose.waitUntil(20_000) { shadowOf(compose.activity).lastRequestedPermission != null }
        val asked = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        reopen()
        compose.waitForIdle()
        // The very same request object after reopening means no second request was made.
        assertSame(asked, shadowOf(compose.activity).lastRequestedPermission)
    }

    @Test
    fun deletingAllDataEndsAtTheFirstRun() {
        driver.paired()
        openSettings()
        deleteAllData()
        // The dialog's confirm button; the next test covers cancel.
        driver.tap("Verbindung und Daten löschen")
        driver.waitFor("Einrichten")
        // The vault's database file is removed from disk.
        assertTrue(!driver.app.getDatabasePath("love-doves-vault.db").exists())
    }

    @Test
    fun abbrechenKeepsAllData() {
        driver.paired()
        openSettings()
        deleteAllData()
        driver.waitFor("Wirklich alles auf diesem Handy löschen?")
        driver.tap("Abbrechen")
        // Cancel closes the dialog.
        compose.waitUntil(20_000) { !driver.shows("Wirklich alles auf diesem Handy löschen?") }
        // The pairing is still stored and settings is still open.
        assertNotNull(driver.pair())
        assertTrue(compose.onAllNodes(hasContentDescription("Zurück zur Unterhaltung")).fetchSemanticsNodes().isNotEmpty())
    }
}
