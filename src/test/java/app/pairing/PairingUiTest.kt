/*
 * Exercises MainActivity's pairing screens through an AppDriver, which supplies the compose rule,
 * a relay start token and helpers to tap, wait and read the pending pairing and pair rows. Tests
 * walk the inviter or joiner path on screen and then check what the database and the relay hold
 * afterwards. The opposite phone is a Partner, which runs the repository code directly over its
 * own in-memory database. NATIVE graphics mode is needed so the QR code node can be captured to a
 * real bitmap and scanned.
 */
package app.pairing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import app.mailbox.RelayClient
import app.mailbox.listObjects
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import java.io.IOException
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The pairing screens through MainActivity, against the relay stand-in, with a [Partner] phone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingUiTest {
    private val driver = AppDriver()

    @get:Rule
    val rules = driver.rules

    private val compose = driver.compose
    private val startToken = driver.startToken

    private fun pending() = driver.pending()

    private fun pair() = driver.pair()

    private fun shows(text: String) = driver.shows(text)

    private fun waitFor(text: String) = driver.waitFor(text)

    private fun tap(text: String, matcher: SemanticsMatcher = hasText(text)) = driver.tap(text, matcher)

    /**
     * Walks from the profile screen to the invitation choice: it enters the one-time unlock code
     * (the relay start token), confirms, then taps the in-person or link option passed as choice.
     */
    private fun invite(token: String, choice: String) {
        driver.profile()
        tap("Ich möchte einladen")
        compose.onNodeWithText("Einmaliger Freischaltcode").performTextInput(token)
        tap("Weiter")
        tap(choice)
    }

    @Test
    fun inPersonTheShownQrCodeIsTheInvitation() {
        invite(startToken, "Ja, QR-Code zeigen")
        waitFor("Lass deinen Partner diesen QR-Code scannen.")
        // Captures the rendered QR node and copies its pixels into an ARGB array that ZXing's
        // luminance source can read.
        val image = compose.onNodeWithContentDescription("Songbird-QR-Code").captureToImage().asAndroidBitmap()
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        // QRCodeReader's finder misses a few percent of codes of this size; the multi reader's finds them all.
        val scanned = QRCodeMultiReader().decodeMultiple(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).single().text
        assertTrue(scanned, scanned.startsWith("lovedoves://pair/v1/"))
        // Showing the code has already stored a pending pairing in the inviter role.
        assertEquals("INVITER", pending()!!.role)
        // The partner joins with the scanned code; fetching his response brings the same words here.
        val joined = Partner().join(scanned)
        // The inviter pulls the joiner's response from the relay here; the words it waits for are
        // the ones the joiner derived on its side.
        tap("Antwort abrufen")
        waitFor(joined.safetyWords.joinToString(" "))
    }

    @Test
    fun apartTheShareSheetGetsTheLink() {
        invite(startToken, "Nein, Link teilen")
        tap("Einladungslink teilen")
        // Sharing starts a chooser that wraps an ACTION_SEND intent. Robolectric records it
        // instead of showing it, so the test reads the link out of the nested intent.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("https://relay.example/i#"))
        // The partner joining from the shared text shows that the link carries the inviter's
        // invitation, including the display name.
        assertEquals("Anna", Partner().join(shared).partnerName)
    }

    @Test
    fun aStartTokenOfOtherThan32BytesIsRefused() {
        // A well-formed base64url string that is one byte short of 32, so only the length rule can
        // refuse it.
        invite(Base64.getUrlEncoder().encodeToString(ByteArray(31)), "Nein, Link teilen")
        waitFor("Das Server-Starttoken ist ungültig.")
        // No pending pairing is stored and the choice stays on screen, so the user can try again.
        assertNull(pending())
        assertTrue(shows("Ja, QR-Code zeigen"))
    }

    @Test
    fun cancellingGoesBackToTheChoiceAndFreesTheInvitation() {
        invite(startToken, "Nein, Link teilen")
        tap("Einladungslink teilen")
        @Suppress("DEPRECATION")
        val link = shadowOf(compose.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!
        tap("Abbrechen")
        waitFor("Ich möchte einladen")
        assertNull(pending())
        // The invitation's rendezvous is gone from the relay: the link leads nowhere.
        val ben = Partner()
        assertThrows(IOException::class.java) { ben.join(link) }
    }

    @Test
    fun aPastedLinkJoins() {
        val ben = Partner()
        // The roles are reversed here: the Partner invites in remote mode and the app under test
        // joins.
        val invitation = ben.invite(startToken, InviteMode.REMOTE)
        driver.profile()
        tap("Ich wurde eingeladen")
        // The invitation reaches the app through the system clipboard, which the paste button
        // reads.
        compose.activity.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("Einladung", invitation))
        tap("Einladungslink einfügen")
        tap("Einladung öffnen")
        waitFor("Eure Sicherheitswörter")
        assertEquals("JOINER", pending()!!.role)
        // The partner takes the joiner's response from the relay and must derive the same words
        // that the screen shows.
        assertTrue(shows(ben.takeResponse().safetyWords.joinToString(" ")))
    }

    @Test
    fun aScannedCodeJoinsAndBothConfirmationsOpenTheChat() {
        // driver.paired runs the whole join and confirm flow. Afterwards the pending row is gone
        // and the pair row names the partner.
        driver.paired()
        assertNull(pending())
        assertEquals("Ben", pair()!!.partnerName)
    }

    @Test
    fun theMenuDeletesTheConnectionAndItsMailbox() {
        driver.paired()
        // The pair row is read before deleting because its mailbox id and read capability are
        // needed to probe the relay afterwards.
        val own = pair()!!
        tap("Menü", hasContentDescription("Menü"))
        tap("Verbindung löschen")
        waitFor("Ich möchte einladen")
        assertNull(pair())
        val error = assertThrows(IOException::class.java) {
            runBlocking { listObjects(RelayClient(own.relayUrl), own.ownMailboxId, own.ownReadCapability) }
        }
        // The relay answers 404 for the deleted mailbox, and the client turns that status into
        // this German message.
        assertEquals("Der Relay hat die Anfrage abgelehnt (HTTP 404).", error.message)
    }

    @Test
    fun theMenuInvitesANewPhoneOfThePartner() {
        driver.paired()
        tap("Menü", hasContentDescription("Menü"))
        tap("Partnergerät ersetzen")
        waitFor("Verlorenes Partnergerät ersetzen?")
        tap("Ja, ersetzen")
        tap("Wir sind zusammen")
        waitFor("Lass deinen Partner diesen QR-Code scannen.")
        // Replacing the partner starts a recovery invitation while the existing pair row is kept.
        assertTrue(pending()!!.recovery)
        assertNotNull(pair())
    }
}
