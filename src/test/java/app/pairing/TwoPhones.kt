/*
 * Base for tests in which two phones pair over a RelayStandIn that is started for each test with a
 * fresh random 32-byte start token. The Before step publishes the relay's URL through the system
 * property the app reads. The After step closes every controller made through Phone.controller,
 * clears the property and stops the relay. A Phone wraps a vault session and a PairingRepository:
 * the inviting phone is driven through a PairingController and the other through direct repository
 * calls. invited and paired build the pairing step by step, awaiting controller state between
 * steps, and send and texts move and read messages once the phones are paired.
 */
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
import org.robolectric.Shadows.shadowOf
import relay.RelayStandIn
import storage.VaultFileStore

/**
 * Two phones pair over the relay stand-in: Anna's through the app's controller, the partner's
 * through the same repository code over a vault database and transport store of its own.
 */
abstract class TwoPhones {
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected val startToken = Base64.getUrlEncoder().encodeToString(ByteArray(32).also(SecureRandom()::nextBytes))
    protected lateinit var relay: RelayStandIn
    /**
     * Every controller created in a test is kept here, so that await can wait out their busy flags
     * and the After step can close them.
     */
    protected val controllers = mutableListOf<PairingController>()

    @get:Rule
    val startup = StartupProvider()

    /** A phone over a vault database of its own, or over the [given] open vault. */
    protected inner class Phone(name: String, storeName: String = "love-doves-transport", given: VaultSession? = null) {
        // When a session is given, the phone uses that open vault; otherwise it builds an
        // in-memory database with a no-op vault resource.
        val session = given ?: VaultSession(
            Room.inMemoryDatabaseBuilder(app, VaultDatabase::class.java).build(), VaultFileStore(app),
            object : VaultResource { override fun close() {} },
        )
        val database: VaultDatabase = session.database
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

    protected fun await(condition: () -> Boolean) {
        // Polls for up to 20 seconds and idles the main looper each round so that work posted
        // there runs. The loop ends only when the condition holds and no controller is busy. On
        // timeout it reports each controller's state, status and busy flag.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() || controllers.any { it.busyView.value }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out: " + controllers.map { it.stateView.value.toString().take(80) + " " + it.statusView.value + " busy=" + it.busyView.value } }
            Thread.sleep(20)
        }
    }

    /**
     * This is null unless the controller is in the Pairing state.
     */
    protected val PairingController.snapshot get() = (stateView.value as? Pairing)?.snapshot

    /** Anna invites, Ben joins with her link; both then show the same safety words. */
    protected fun invited(anna: Phone, mode: InviteMode, ben: Phone): PairingController {
        val controller = anna.controller()
        await { controller.stateView.value == InvitationState }
        controller.createInvitation(mode, startToken)
        await { controller.snapshot?.inviteLink != null }
        val joined = ben.io { withSerialized { acceptInvitation(controller.snapshot!!.inviteLink!!) } }
        assertEquals("JOINER", ben.pending()!!.role)
        // Only a remote invitation has its response link handed to the controller; in person, the
        // words appear without this step.
        if (mode == InviteMode.REMOTE) controller.acceptPayload(joined.responseLink!!)
        await { controller.snapshot?.safetyWords?.isNotEmpty() == true }
        // Both sides must derive the same six words, and each must have learned the other's
        // profile name.
        assertEquals(6, joined.safetyWords.size)
        assertEquals(joined.safetyWords, controller.snapshot!!.safetyWords)
        assertEquals("Ben", controller.snapshot!!.partnerName)
        assertEquals("Anna", joined.partnerName)
        return controller
    }

    protected fun paired(anna: Phone, ben: Phone): PairingController {
        val controller = invited(anna, InviteMode.IN_PERSON, ben)
        controller.confirmPairing()
        await { controller.snapshot?.localConfirmed == true }
        // The joiner confirms only after the inviter's local confirmation is recorded, and its
        // confirm result must be null.
        assertNull(ben.io { PairConfirmer(this).confirm() })
        await { controller.stateView.value is Conversation }
        return controller
    }

    protected fun text(body: String) = ConversationEventV1.newBuilder().setVersion(1).setEventId(UUID.randomUUID().toString())
        .setCreatedAtEpochMs(System.currentTimeMillis()).setText(TextMessageV1.newBuilder().setText(body)).build()

    /**
     * Sends from the phone's stored pair row, addressing the partner's mailbox with the partner's
     * write capability.
     */
    protected fun send(from: Phone, body: String) = from.io {
        val pair = database.pairStateDao().current()!!
        sendEvent(
            text(body),
            PartnerTarget(pair.partnerName, pair.partnerAddressName, pair.partnerIdentityKey, pair.relayUrl, pair.partnerMailboxId, pair.partnerWriteCapability),
        )
    }

    protected fun texts(phone: Phone) = phone.io { database.conversationEventDao().allEvents().map { it.body } }
}
