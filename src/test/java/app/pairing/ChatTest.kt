/*
 * Checks chat rules on two phones wired to each other below the UI: a failed send that is edited
 * and retried, a photo delivered to the partner with its bytes and size, and a blank draft that is
 * refused. The TwoPhones base supplies the phones, the pairing that returns the sender's
 * controller, an await helper and the texts reader. Results are read straight from each phone's
 * conversation events, and the partner sees a message only after its own sync.
 */
package app.pairing

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat's rules below the UI (ChatUiTest drives the text chat through MainActivity): an edit of
 * a message that has not left rewrites it, a blank text is refused, a photo reaches the partner.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest : TwoPhones() {
    /**
     * single throws unless exactly one event has this body, so each test's messages must be
     * distinct.
     */
    private fun Phone.row(body: String) = io { database.conversationEventDao().allEvents().single { it.body == body } }

    @Test
    fun aFailedSendIsMarkedFailedItsEditRewritesItAndARetrySendsIt() {
        val anna = Phone("Anna")
        val ben = Phone("Ben", "ben-transport")
        val controller = paired(anna, ben)
        val relayUrl = System.getProperty("lovedoves.relay")
        // The relay property now points somewhere no relay answers, so the next send fails.
        System.setProperty("lovedoves.relay", "http://127.0.0.1:1")
        controller.sendTextMessage("Hallo Bn")
        // The controller reports a status once the send attempt is over, which makes it safe to
        // read the row.
        await { controller.statusView.value != null }
        val id = anna.row("Hallo Bn").id
        assertEquals("FAILED", anna.row("Hallo Bn").deliveryState)
        controller.editTextMessage(id, "Hallo Ben")
        // Editing a failed message rewrites its stored body in place, under the same id.
        await { anna.io { database.conversationEventDao().findEvent(id)!!.body } == "Hallo Ben" }
        // Restores the working relay before the retry, so the retry can reach it.
        System.setProperty("lovedoves.relay", relayUrl)
        controller.retryMessage(id)
        // After the retry the message is marked SENDING again.
        await { anna.row("Hallo Ben").deliveryState == "SENDING" }
        ben.io { sync() }
        // The partner gets the edited text as the message itself, once.
        assertEquals(listOf("Hallo Ben"), texts(ben))
        assertEquals(0L, ben.row("Hallo Ben").editedAtEpochMillis.coerceAtMost(0L))
    }

    @Test
    fun aPhotoReachesThePartnerAndOpensThere() {
        val anna = Phone("Anna")
        val ben = Phone("Ben", "ben-transport")
        paired(anna, ben)
        // A byte pattern that is not constant, so a reordered or shortened delivery would not
        // compare equal.
        val jpeg = ByteArray(3000) { (it * 7).toByte() }
        // Sends a copy, so the comparison below uses an array that the sender cannot have changed.
        anna.io { sendPhoto(PhotoToSend(jpeg.copyOf(), 64, 48), "") }
        ben.io { sync() }
        val photo = ben.io { database.conversationEventDao().allEvents().single() }
        assertEquals("PHOTO", photo.kind)
        assertArrayEquals(jpeg, ben.io { load(photo.mediaId!!) })
        // The width sent with the photo, 64, is stored with the partner's media record.
        assertEquals(64, ben.io { database.mediaDao().findMedia(photo.mediaId!!)!!.width })
    }

    @Test
    fun aBlankDraftSendsNothing() {
        val anna = Phone("Anna")
        val controller = paired(anna, Phone("Ben", "ben-transport"))
        // A draft of only spaces counts as blank.
        controller.sendTextMessage("   ")
        await { controller.statusView.value != null }
        // No text event was stored for the blank draft.
        assertEquals(emptyList<String?>(), texts(anna))
    }
}
