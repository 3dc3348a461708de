/*
 * Drives two in-process phones through the shared TwoPhones helpers: one pairs through a
 * PairingController, the other through PairingRepository calls made on Dispatchers.IO. The first
 * test stops once a remote invitation's response link has produced matching safety words on both
 * sides. The second pairs, syncs a message, then pairs a replacement phone through a recovery
 * invitation and checks that the new phone receives the whole conversation history with the right
 * direction on each event.
 */
package app.pairing

import messaging.storage.ConversationEventEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Two phones pair over the relay stand-in: Anna's through the app's controller, the partner's
 * through the same repository code over a vault database and transport store of its own.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest : TwoPhones() {
    @Test
    fun theResponseLinkOfARemoteInvitationBringsTheWords() {
        // With a remote invitation, invited must hand the joiner's response link back to the
        // controller before the words can appear.
        invited(Phone("Anna"), InviteMode.REMOTE, Phone("Ben", "ben-transport"))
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
            // This event is written straight into the inviting phone's database rather than sent
            // through the relay, so the replacement phone can only get it through the recovery
            // history.
            database.conversationEventDao().insertEvent(ConversationEventEntity("mine", "TEXT", "Von Anna", null, 5L, null))
        }
        // Ben's phone is lost; his new one joins Anna's recovery invitation.
        controller.replacePartner(InviteMode.IN_PERSON)
        await { controller.snapshot?.recovery == true }
        val newPhone = Phone("Ben", "new-transport")
        newPhone.io { withSerialized { acceptInvitation(controller.snapshot!!.inviteLink!!) } }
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

}
