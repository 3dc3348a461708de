/*
 * Exercises the relay client's mailbox and rendezvous calls against a local RelayStandIn started
 * for each test with a random start token. Mailboxes are created with that token, objects are
 * uploaded, listed, fetched, acknowledged and the mailbox deleted, and every refusal must surface
 * as an IOException carrying the HTTP status. The upload, fetch, ack, delete and rendezvous
 * operations come as function objects, so run invokes each one as a suspend block inside
 * runBlocking. Enrollment rules are also covered: one partner per enrollment capability, and a
 * replacement that revokes the old write capability.
 */
package app.mailbox

import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import relay.RelayStandIn

// Plain JUnit 4: Robolectric cannot start yet, as LoveDovesApplication is not in the build.
class RelayMailboxTest {
    /**
     * Thirty-two random bytes, URL-safe base64 encoded; the relay gets the text, while newMailbox
     * decodes it back to the raw bytes.
     */
    private val startToken = SecureRandom().let { random ->
        Base64.getUrlEncoder().encodeToString(ByteArray(32).also(random::nextBytes))
    }
    private lateinit var relay: RelayStandIn
    /**
     * Created once per test instance; each test reaches its own relay through the system property
     * set in start.
     */
    private val client = RelayClient("https://relay.example")

    @Before
    fun start() {
        relay = RelayStandIn.start(startToken)
        // Set before each test and cleared after, so code that reads this property finds this
        // test's relay and not an earlier one.
        System.setProperty("lovedoves.relay", relay.url())
    }

    @After
    fun stop() {
        System.clearProperty("lovedoves.relay")
        // Clears the property before closing, so nothing that runs later is pointed at a relay
        // that has shut down.
        relay.close()
    }

    // Runs one of the compiled relay lambdas the way withContext runs a block.
    @Suppress("UNCHECKED_CAST")
    private fun <T> run(block: Function2<*, *, *>): T =
        runBlocking { (block as suspend CoroutineScope.() -> T).invoke(this) }

    /**
     * Compares the whole message, so both the wording and the status code must match what the
     * client reports.
     */
    private fun assertStatus(status: Int, call: () -> Unit) = assertEquals(
        "Der Relay hat die Anfrage abgelehnt (HTTP $status).",
        assertThrows(IOException::class.java, call).message
    )

    /**
     * The decoded start token lets the relay enroll the caller, which is why the first mailbox
     * also gets an enrollment capability.
     */
    private fun newMailbox() = runBlocking { createMailbox(client, Base64.getUrlDecoder().decode(startToken)) }

    @Test
    fun objectsAreUploadedListedFetchedAndAcked() {
        val own = newMailbox()
        val sealed = "envelope".toByteArray()
        // The generic type must match what the block returns; otherwise the cast in run fails when
        // the result is used.
        run<Unit>(ObjectUploadCoroutine(sealed, client, own.mailboxId, "o1", own.writeCapability, null))

        val listed = runBlocking { listObjects(client, own.mailboxId, own.readCapability) }
        assertEquals(listOf("o1"), listed.map { it.objectId })
        // The listed size is the stored byte count, 8 for the text envelope.
        assertEquals(sealed.size.toLong(), listed.single().size)
        val fetched: ByteArray = run(ObjectFetchCoroutine(client, own.mailboxId, "o1", null, own.readCapability))
        assertArrayEquals(sealed, fetched)

        // Acknowledging an object removes it from the listing, as the empty list below shows.
        run<Unit>(MailboxAckCoroutine(client, own.mailboxId, "o1", null, own.readCapability))
        assertTrue(runBlocking { listObjects(client, own.mailboxId, own.readCapability) }.isEmpty())

        // Once the mailbox is deleted, listing it gives 404 instead of an empty list.
        run<Unit>(MailboxDeleteCoroutine(client, own.mailboxId, own.readCapability, null))
        assertStatus(404) {
            runBlocking { listObjects(client, own.mailboxId, own.readCapability) }
        }
    }

    @Test
    fun rendezvousCarriesBytesBetweenTwoClients() {
        val joiner = RelayClient("https://relay.example")
        val capability = ByteArray(32) { it.toByte() }
        // A new rendezvous holds no bytes until the joiner writes into it, so the first fetch
        // returns an empty array.
        run<Unit>(RendezvousCreateCoroutine(client, "invite1", capability, null))
        assertEquals(0, run<ByteArray>(RendezvousFetchCoroutine(joiner, "invite1", capability, null)).size)

        // The joiner writes its response with the same capability, and the creator then reads
        // exactly those bytes.
        run<Unit>(RendezvousUpdateCoroutine(joiner, "invite1", capability, "response".toByteArray(), null))
        assertArrayEquals("response".toByteArray(), run(RendezvousFetchCoroutine(client, "invite1", capability, null)))
        // A second create of the same id is refused.
        assertStatus(409) { run<Unit>(RendezvousCreateCoroutine(joiner, "invite1", capability, null)) }

        // Deleting the rendezvous makes the later fetch fail with 404.
        run<Unit>(RendezvousDeleteCoroutine(client, "invite1", capability, null))
        assertStatus(404) { run<ByteArray>(RendezvousFetchCoroutine(joiner, "invite1", capability, null)) }
    }

    @Test
    fun partnerEnrollsOnceAndReplacementRevokesTheOldWriteCapability() {
        val own = newMailbox()
        // The first mailbox created with the start token carries an enrollment capability for the
        // partner.
        val enrollment = own.relayEnrollmentCapability!!
        val partner = runBlocking { createMailbox(client, enrollment) }
        // A mailbox enrolled through a partner capability gets no enrollment capability of its
        // own.
        assertNull(partner.relayEnrollmentCapability)
        // The enrollment capability works only once; using it again gives 403.
        assertStatus(403) { runBlocking { createMailbox(client, enrollment) } }
        // With a partner on the relay, the start token gives no further enrollment.
        assertNull(newMailbox().relayEnrollmentCapability)

        runBlocking { pushToken(client, own.mailboxId, "fcm-token-1", own.readCapability) }
        // The relay stores the push token under the mailbox, which is read back from the
        // RelayStandIn.
        assertEquals("fcm-token-1", relay.pushToken(own.mailboxId))

        val replacement = runBlocking { requestPartnerReplacement(client, own.mailboxId, own.readCapability) }
        // Enrolling the replacement partner is what revokes the old write capability checked
        // below.
        runBlocking { createMailbox(client, replacement.partnerEnrollmentCapability) }
        assertStatus(403) {
            run<Unit>(ObjectUploadCoroutine(byteArrayOf(1), client, own.mailboxId, "o2", own.writeCapability, null))
        }
        // After the replacement only ownWriteCapability is accepted, and this upload must succeed.
        run<Unit>(ObjectUploadCoroutine(byteArrayOf(1), client, own.mailboxId, "o2", replacement.ownWriteCapability, null))
    }

    @Test
    fun wrongCapabilityTooLargeObjectAndUnknownMailboxFail() {
        val own = newMailbox()
        assertStatus(403) {
            // A write capability does not grant listing; only the read capability does.
            runBlocking { listObjects(client, own.mailboxId, own.writeCapability) }
        }
        assertStatus(403) { runBlocking { createMailbox(client, ByteArray(32)) } }
        assertThrows(IllegalArgumentException::class.java) {
            // 20971521 bytes is one byte over 20 MiB, and the upload fails with
            // IllegalArgumentException rather than an HTTP status.
            run<Unit>(ObjectUploadCoroutine(ByteArray(20971521), client, own.mailboxId, "big", own.writeCapability, null))
        }
        assertStatus(404) {
            // An unknown mailbox id gives 404, even when the read capability is valid for a
            // different mailbox.
            run<ByteArray>(ObjectFetchCoroutine(client, "unknownMailbox", "o1", null, own.readCapability))
        }
        // A mailbox id such as ../objects is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { client.checkMailboxId("../objects") }
        // A response over the caller's limit is refused.
        run<Unit>(ObjectUploadCoroutine(ByteArray(100), client, own.mailboxId, "o3", own.writeCapability, null))
        assertThrows(IOException::class.java) {
            // The object holds 100 bytes and the request allows only 99 bytes of response, so the
            // read fails with an IOException.
            client.request("GET", "/v1/mailboxes/${own.mailboxId}/objects/o3", own.readCapability, null, null, 99)
        }
    }
}
