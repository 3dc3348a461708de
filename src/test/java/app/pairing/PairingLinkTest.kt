/*
 * Starts MainActivity from a VIEW intent that carries the partner's remote invitation link and
 * checks that the link is acted on once the profile has been saved. Rules run in a fixed order:
 * StartupProvider, then the invitation resource, which starts the relay and sets the intent's
 * data, then the compose rule that launches the activity. After vault setup and profile entry, the
 * safety-words screen must appear with no tap on an invitation button, and the pending pairing
 * must show this phone as the joiner.
 */
package app.pairing

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.lorsario.Open
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.MainActivity
import com.ixvario.lovedoves.StartupProvider
import com.ixvario.lovedoves.openVault
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import relay.RelayStandIn

/** Android opens the app with the partner's invitation link (a VIEW intent). */
@RunWith(RobolectricTestRunner::class)
class PairingLinkTest {
    private val startToken = Base64.getUrlEncoder().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    private lateinit var relay: RelayStandIn
    private lateinit var ben: Partner
    /**
     * The same Intent object is handed to the ActivityScenarioRule, so setting its data later,
     * before launch, still reaches the activity.
     */
    private val view = Intent(Intent.ACTION_VIEW).setClassName("com.ixvario.lovedoves", MainActivity::class.java.name)

    /**
     * Gets the activity from the scenario on its own thread, and that value is what the compose
     * rule works with.
     */
    private val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(view)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    /** Before the activity starts: the relay, and the partner's invitation as the intent's data. */
    private val invitation = object : ExternalResource() {
        override fun before() {
            relay = RelayStandIn.start(startToken)
            System.setProperty("lovedoves.relay", relay.url())
            ben = Partner()
            // A remote invitation serves here, since a link is how one is passed on.
            view.data = Uri.parse(ben.invite(startToken, InviteMode.REMOTE))
        }

        override fun after() {
            System.clearProperty("lovedoves.relay")
            relay.close()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StartupProvider()).around(invitation).around(compose)

    private fun waitFor(text: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theLinkIsOpenedOnceTheProfileIsThere() {
        compose.openVault("Einrichten")
        waitFor("Speichern")
        compose.onNodeWithText("Dein Name").performTextInput("Anna")
        // Clicks only once the save button is enabled, which it is after a name has been typed.
        compose.onNode(hasText("Speichern") and isEnabled()).performClick()
        // The safety words appear with no invitation tapped, so the link was taken up as soon as
        // the profile existed.
        waitFor("Eure Sicherheitswörter")
        val database = ((compose.activity.application as LoveDovesApplication).vaults.stateView.value as Open).session.database
        // Opening the link makes this phone the joiner of the pending pairing.
        assertEquals("JOINER", database.pendingPairingDao().let { dao -> runBlocking(Dispatchers.IO) { dao.current() } }!!.role)
        // The partner's safety words, joined by spaces, must match what the screen shows.
        waitFor(ben.takeResponse().safetyWords.joinToString(" "))
    }
}
