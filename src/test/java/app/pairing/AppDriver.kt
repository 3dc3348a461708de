/*
 * Drives the real MainActivity as a user would, against a RelayStandIn started for each test, and
 * offers the shared steps the UI tests build on: vault setup, profile, scanning a partner's
 * in-person invitation, confirming the words and completing the pairing. As an ExternalResource
 * placed outside the app start rules, it starts the relay and sets its system property before the
 * activity launches, and closes both after. Database helpers read the open vault's session, so
 * they work only after the vault has been unlocked. Each step waits for its screen before tapping,
 * because the screens enable their buttons only once a step is ready.
 */
package app.pairing

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.lorsario.Open
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.appStart
import com.ixvario.lovedoves.openVault
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import relay.RelayStandIn
import stubs.device.BiometricSensorStandIn
import stubs.device.CameraStandIn

/**
 * MainActivity as Android starts it, against the relay stand-in: waits and taps as a user does,
 * sets the vault and Anna's profile up and pairs her with a [Partner]. Its [rules] go in the test's
 * rule.
 */
class AppDriver : ExternalResource() {
    private val start = appStart()
    val compose = start.first
    /**
     * Chaining this resource outside the app start rules means the relay is running before the
     * activity starts and is closed only after it finishes.
     */
    val rules: RuleChain = RuleChain.outerRule(this).around(start.second)

    /**
     * Thirty-two random bytes as URL-safe base64; the same token starts the relay and goes into
     * the partner's invitations.
     */
    val startToken: String = Base64.getUrlEncoder().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    lateinit var relay: RelayStandIn

    override fun before() {
        relay = RelayStandIn.start(startToken)
        System.setProperty("lovedoves.relay", relay.url())
    }

    override fun after() {
        System.clearProperty("lovedoves.relay")
        relay.close()
    }

    val app get() = compose.activity.application as LoveDovesApplication
    /**
     * Casts the current vault state to Open, so calling this while the vault is locked throws a
     * ClassCastException.
     */
    val database get() = (app.vaults.stateView.value as Open).session.database

    /**
     * Blocks on the IO dispatcher for the pending pairing, which is null when no pairing is under
     * way.
     */
    fun pending() = database.pendingPairingDao().let { dao -> runBlocking(Dispatchers.IO) { dao.current() } }

    fun pair() = database.pairStateDao().let { dao -> runBlocking(Dispatchers.IO) { dao.current() } }

    fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 20 seconds for any node with this text, then fails the test.
     */
    fun waitFor(text: String) = compose.waitUntil(20_000) { shows(text) }

    /** Taps [text] once it is enabled: the screens disable their buttons while a step runs. */
    fun tap(text: String, matcher: SemanticsMatcher = hasText(text)) {
        // Waits for a node that is both matching and enabled, since a disabled button would ignore
        // the click.
        compose.waitUntil(20_000) { compose.onAllNodes(matcher and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so matchers must be specific enough to find a single
        // enabled node.
        val node = compose.onNode(matcher and isEnabled())
        // A long pasted link pushes the buttons below the screen's edge.
        runCatching { node.performScrollTo() }
        // Failures of the scroll are ignored because it fails for nodes outside a scrollable
        // container; the click is not.
        node.performClick()
    }

    /** The first run: the vault is set up and Anna's profile saved. */
    fun profile() {
        // Goes through the vault's setup prompt, and the profile screen follows it.
        compose.openVault("Einrichten")
        waitFor("Speichern")
        compose.onNodeWithText("Dein Name").performTextInput("Anna")
        tap("Speichern")
        // The invitation choice appears only once the profile has been saved.
        waitFor("Ich möchte einladen")
    }

    /** Anna joins the partner's in-person invitation by scanning its QR code, then confirms the words. */
    fun scannedAndConfirmed(ben: Partner) {
        // The partner's invitation is created before the profile, so it is ready when the scan
        // screen opens.
        val invitation = ben.invite(startToken, InviteMode.IN_PERSON)
        // Granted up front, so opening the scanner shows no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        profile()
        tap("Ich wurde eingeladen")
        tap("QR-Code scannen")
        // Puts the invitation in front of the camera; frames are delivered only when frame() is
        // called.
        CameraStandIn.show(invitation)
        // The camera hands the analyzer frames until the scanned invitation has been taken.
        compose.waitUntil(20_000) { runCatching { CameraStandIn.frame() }; shows("Wörter bestätigen") }
        // Scanning makes this phone the joiner of the pending pairing.
        assertEquals("JOINER", pending()!!.role)
        tap("Wörter bestätigen")
        // Idles the main looper so the biometric prompt behind the confirmation is shown before
        // the sensor succeeds.
        shadowOf(Looper.getMainLooper()).idle()
        BiometricSensorStandIn.succeed()
        waitFor("Auf diesem Handy bestätigt")
    }

    /**
     * Both phones confirmed: the chat with Ben shows. Anna has allowed notifications unless
     * [notificationsAllowed] is false: then the chat asks for them, and that prompt stays open (a
     * second permission prompt while one is open is cancelled, as on a phone).
     */
    fun paired(notificationsAllowed: Boolean = true): Partner {
        // Granting notifications before the chat opens keeps the chat from asking for them.
        if (notificationsAllowed) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val ben = Partner()
        scannedAndConfirmed(ben)
        // The partner picks up this phone's response from the relay, then confirms on its side.
        ben.takeResponse()
        ben.confirm()
        // The chat shows the partner's name once both phones have confirmed.
        waitFor("Ben")
        return ben
    }
}
