package app.pairing

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.keys.VaultResource
import app.lorsario.VaultSession
import app.mailbox.listObjects
import com.ixvario.lovedoves.StartupProvider
import com.ixvario.lovedoves.data.VaultDatabase
import com.ixvario.lovedoves.protocol.v1.ConversationEventV1
import com.ixvario.lovedoves.protocol.v1.TextMessageV1
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import messaging.storage.ConversationEventEntity
import messaging.storage.LocalProfileEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import relay.RelayStandIn
import storage.VaultFileStore

/**
 * Two phones pair over the relay stand-in: Anna's through the app's controller, the partner's
 * through the same repository code over a vault database and transport store of its own.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val startToken = Base64.getUrlEncoder().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    private lateinit var relay: RelayStandIn
    private val controllers = mutableListOf<PairingController>()

    @get:Rule
    val startup = StartupProvider()

    private inner class Phone(name: String, storeName: String = "love-doves-transport") {
        val database: VaultDatabase = Room.inMemoryDatabaseBuilder(app, VaultDatabase::class.java).build()
        val session = VaultSession(database, VaultFileStore(app), object : VaultResource { override fun close() {} })
        val repository = PairingRepository(app, session, storeName)

        init {
            io { database.localProfileDao().save(LocalProfileEntity(1, name, UUID.randomUUID().toString(), 1L)) }
        }

        fun <T> io(block: suspend PairingRepository.() -> T): T = runBlocking(Dispatchers.IO) { repository.block() }

        fun controller() = PairingController(app, session).also { controllers += it }

        fun pending() = io { database.pendingPairingDao().current() }

        fun pair() = io { database.pairStateDao().current() }
    }

    @Before
    fun start() {
        relay = RelayStandIn.start(startToken)
        System.setProperty("lovedoves.relay", relay.url())
    }

    @After
    fun stop() {
        controllers.forEach { it.close() }
        System.clearProperty("lovedoves.relay")
        relay.close()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() || controllers.any { it.busyView.value }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out: " + controllers.map { it.stateView.value.toString().take(80) + " " + it.statusView.value + " busy=" + it.busyView.value } }
            Thread.sleep(20)
        }
    }

    private val PairingController.snapshot get() = (stateView.value as? Pairing)?.snapshot

    /** Anna invites, Ben joins with her link; both then show the same safety words. */
    private fun invited(anna: Phone, mode: InviteRole, ben: Phone): PairingController {
        val controller = anna.controller()
        await { controller.stateView.value == InvitationState }
        controller.createInvitation(mode, startToken)
        await { controller.snapshot?.devpayload != null }
        val joined = ben.io { withSerialized { acceptInvitation(controller.snapshot!!.devpayload!!) } }
        assertEquals("JOINER", ben.pending()!!.role)
        if (mode == InviteRole.REMOTE) controller.acceptPayload(joined.responseLink!!)
        await { controller.snapshot?.safetyWords?.isNotEmpty() == true }
        assertEquals(6, joined.safetyWords.size)
        assertEquals(joined.safetyWords, controller.snapshot!!.safetyWords)
        assertEquals("Ben", controller.snapshot!!.partnerName)
        assertEquals("Anna", joined.partnerName)
        return controller
    }

    private fun paired(anna: Phone, ben: Phone): PairingController {
        val controller = invited(anna, InviteRole.IN_PERSON, ben)
        controller.confirmPairing()
        await { controller.snapshot?.localConfirmed == true }
        assertNull(ben.io { PairConfirmer(this).confirm() })
        await { controller.stateView.value is Conversation }
        return controller
    }

    private fun text(body: String) = ConversationEventV1.newBuilder().setVersion(1).setEventId(UUID.randomUUID().toString())
        .setCreatedAtEpochMs(System.currentTimeMillis()).setText(TextMessageV1.newBuilder().setText(body)).build()

    private fun send(from: Phone, body: String) = from.io {
        val pair = database.pairStateDao().current()!!
        sendEvent(
            text(body),
            PartnerTarget(pair.partnerName, pair.partnerAddressName, pair.partnerIdentityKey, pair.relayUrl, pair.partnerMailboxId, pair.partnerWriteCapability),
        )
    }

    private fun texts(phone: Phone) = phone.io { database.conversationEventDao().allEvents().map { it.body } }

    @Test
    fun bothConfirmTheSameWordsAndThenTalkBothWays() {
        val anna = Phone("Anna")
        val ben = Phone("Ben", "ben-transport")
        val controller = paired(anna, ben)
        val pair = (controller.stateView.value as Conversation).pair
        assertEquals("Ben", pair.partnerName)
        assertEquals("Anna", ben.pair()!!.partnerName)
        assertEquals(pair.safetyWords, ben.pair()!!.safetyWords)
        assertNull(anna.pending())
        // The sessions that both phones started while pairing carry messages both ways.
        send(anna, "Hallo Ben")
        ben.io { sync() }
        send(ben, "Hallo Anna")
        anna.io { sync() }
        send(anna, "Wie geht's?")
        ben.io { sync() }
        assertEquals(listOf("Hallo Ben", "Wie geht's?"), texts(ben))
        assertEquals(listOf("Hallo Anna"), texts(anna))
    }

    @Test
    fun theResponseLinkOfARemoteInvitationBringsTheWords() {
        invited(Phone("Anna"), InviteRole.REMOTE, Phone("Ben", "ben-transport"))
    }

    @Test
    fun cancellingFreesThePendingRowTheRendezvousAndTheMailbox() {
        val anna = Phone("Anna")
        val controller = anna.controller()
        await { controller.stateView.value == InvitationState }
        controller.createInvitation(InviteRole.IN_PERSON, startToken)
        await { controller.snapshot != null }
        val link = controller.snapshot!!.devpayload!!
        val own = anna.repository.store.ownMailbox!!
        controller.cancelPairing()
        await { controller.stateView.value == InvitationState }
        assertNull(anna.pending())
        assertNull(anna.repository.store.ownMailbox)
        val client = RelayClient("https://relay.example")
        assertThrows(IOException::class.java) { runBlocking { listObjects(client, own.mailboxId, own.readCapability) } }
        val ben = Phone("Ben", "ben-transport")
        assertThrows(IOException::class.java) { ben.io { acceptInvitation(link) } }
        assertNull(ben.pending())
    }

    @Test
    fun disconnectingDeletesTheMailboxAndTheConnection() {
        val anna = Phone("Anna")
        val controller = paired(anna, Phone("Ben", "ben-transport"))
        val pair = anna.pair()!!
        controller.disconnect()
        await { controller.stateView.value == InvitationState }
        assertNull(anna.pair())
        val client = RelayClient(pair.relayUrl)
        val error = assertThrows(IOException::class.java) {
            runBlocking { listObjects(client, pair.ownMailboxId, pair.ownReadCapability) }
        }
        assertEquals("Der Relay hat die Anfrage abgelehnt (HTTP 404).", error.message)
    }

    @Test
    fun aNewPhoneOfThePartnerReceivesTheHistory() {
        val anna = Phone("Anna")
        val ben = Phone("Ben", "ben-transport")
        val controller = paired(anna, ben)
        send(ben, "Vor dem Verlust")
        controller.sync()
        await { texts(anna) == listOf("Vor dem Verlust") }
        anna.io {
            database.conversationEventDao().insertEvent(ConversationEventEntity("mine", "TEXT", "Von Anna", null, 5L, null))
        }
        // Ben's phone is lost; his new one joins Anna's recovery invitation.
        controller.replacePartner(InviteRole.IN_PERSON)
        await { controller.snapshot?.recovery == true }
        val newPhone = Phone("Ben", "new-transport")
        newPhone.io { withSerialized { acceptInvitation(controller.snapshot!!.devpayload!!) } }
        await { controller.snapshot?.safetyWords?.isNotEmpty() == true }
        controller.confirmPairing()
        await { controller.snapshot?.localConfirmed == true }
        newPhone.io { PairConfirmer(this).confirm() }
        await { controller.stateView.value is Conversation }
        newPhone.io { sync() }
        val history = newPhone.io { database.conversationEventDao().allEvents() }
        assertEquals(listOf("Von Anna", "Vor dem Verlust"), history.map { it.body })
        assertEquals(listOf(false, true), history.map { it.outgoing })
        assertEquals("Anna", newPhone.pair()!!.partnerName)
    }

    @Test
    fun aStartTokenNotOf32BytesIsRefusedBeforeAnyMailbox() {
        val anna = Phone("Anna")
        val controller = anna.controller()
        await { controller.stateView.value == InvitationState }
        controller.createInvitation(InviteRole.REMOTE, Base64.getUrlEncoder().encodeToString(ByteArray(31)))
        await { controller.statusView.value != null }
        assertEquals("Das Server-Starttoken ist ungültig.", controller.statusView.value)
        assertEquals(InvitationState, controller.stateView.value)
        assertNull(anna.pending())
        // The relay is still free: the right token makes the mailbox that carries a partner's.
        controller.createInvitation(InviteRole.REMOTE, startToken)
        await { controller.snapshot != null }
        assertTrue(controller.snapshot!!.devpayload!!.startsWith("https://relay.example/i#"))
        assertFalse(controller.statusView.value != null)
    }
}
