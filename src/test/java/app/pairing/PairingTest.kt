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
class PairingTest : TwoPhones() {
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
