package app.pairing

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.lorsario.Open
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.appStart
import com.ixvario.lovedoves.openVault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first screen behind a newly set up vault asks for the display name. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    private val app get() = compose.activity.application as LoveDovesApplication
    /**
     * This is only valid while the vault is open; the cast fails if it is read before setUpVault
     * has run.
     */
    private val session get() = (app.vaults.stateView.value as Open).session

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The first run: the vault is set up behind the biometric prompt. */
    private fun setUpVault() {
        compose.openVault("Einrichten")
        // The save button appearing shows that the vault is open and the profile screen is
        // displayed.
        compose.waitUntil(10_000) { shows("Speichern") }
    }

    private fun save(name: String) {
        compose.onNodeWithText("Dein Name").performTextInput(name)
        compose.onNodeWithText("Speichern").performClick()
    }

    private fun profile() = session.database.localProfileDao().let { dao -> runBlocking(Dispatchers.IO) { dao.current() } }

    @Test
    fun anOpenVaultWithoutProfileShowsTheProfileScreen() {
        setUpVault()
        compose.onNodeWithText("Dein Name").assertIsDisplayed()
    }

    @Test
    fun savingANameStoresTheProfileAndMovesOnToTheInvitation() {
        setUpVault()
        // The expected stored value shows that the name is trimmed and that inner runs of spaces
        // and tabs collapse to a single space.
        save("  Anna \t  Maria ")
        compose.waitUntil(10_000) { !shows("Speichern") }
        assertEquals("Anna Maria", profile()?.displayName)
        // A controller over the same vault syncs to the state the screen moved on to.
        val controller = PairingController(app, session)
        // Calling waitForIdle inside the condition lets the controller's startup work run before
        // its state is checked again.
        compose.waitUntil(10_000) { compose.waitForIdle(); controller.stateView.value != IdleState }
        assertEquals(InvitationState, controller.stateView.value)
        controller.close()
    }

    @Test
    fun aNameOf41CharactersIsRefused() {
        setUpVault()
        save("a".repeat(41))
        // Forty-one characters is one over the 40-character limit named in the error, and nothing
        // gets stored.
        compose.waitUntil(10_000) { shows("Bitte gib einen Namen mit höchstens 40 Zeichen ein.") }
        assertNull(profile())
    }
}
