/*
 * Gives the pairing code suspend relay calls as RelayClient extensions. Most of them build a
 * coroutine object from app.mailbox out of the client and the arguments, then hand it to call,
 * which runs it through withContext as a suspend block with a CoroutineScope receiver. Two of them
 * instead run an app.mailbox function directly inside withContext. Rendezvous calls carry the
 * rendezvous capability; mailbox object calls carry the write or the read capability.
 * awaitPairResponse polls fetchRendezvous once every POLL_MILLIS.
 */
package app.pairing

import app.mailbox.MailboxAckCoroutine
import app.mailbox.MailboxCredentials
import app.mailbox.MailboxDeleteCoroutine
import app.mailbox.ObjectFetchCoroutine
import app.mailbox.ObjectUploadCoroutine
import app.mailbox.PartnerReplacementCredentials
import app.mailbox.RelayClient
import app.mailbox.RendezvousCreateCoroutine
import app.mailbox.RendezvousDeleteCoroutine
import app.mailbox.RendezvousFetchCoroutine
import app.mailbox.RendezvousUpdateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/*
 * The pairing files' names for the relay calls of app.mailbox. Each call runs on the IO dispatcher.
 */

// The relay's compiled calls are suspend blocks, run the way withContext runs one.
@Suppress("UNCHECKED_CAST")
private suspend fun <T> call(block: Function2<*, *, *>): T =
    withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

/**
 * Switches dispatcher itself rather than going through call, because it calls an app.mailbox
 * function directly instead of a prebuilt coroutine object.
 */
suspend fun RelayClient.createMailbox(provisioningToken: ByteArray): MailboxCredentials =
    withContext(Dispatchers.IO) { app.mailbox.createMailbox(this@createMailbox, provisioningToken) }

suspend fun RelayClient.deleteMailbox(mailboxId: String, readCapability: ByteArray): Unit =
    call(MailboxDeleteCoroutine(this, mailboxId, readCapability, null))

suspend fun RelayClient.requestPartnerReplacement(mailboxId: String, readCapability: ByteArray): PartnerReplacementCredentials =
    withContext(Dispatchers.IO) { app.mailbox.requestPartnerReplacement(this@requestPartnerReplacement, mailboxId, readCapability) }

/**
 * register creates the rendezvous under the capability, and post writes sealed bytes into it;
 * awaitPairResponse polls for those bytes.
 */
suspend fun RelayClient.register(rendezvousId: String, capability: ByteArray): Unit =
    call(RendezvousCreateCoroutine(this, rendezvousId, capability, null))

suspend fun RelayClient.post(rendezvousId: String, capability: ByteArray, sealed: ByteArray): Unit =
    call(RendezvousUpdateCoroutine(this, rendezvousId, capability, sealed, null))

/** The rendezvous' bytes; none while nobody has written it. */
suspend fun RelayClient.fetchRendezvous(rendezvousId: String, capability: ByteArray): ByteArray =
    call(RendezvousFetchCoroutine(this, rendezvousId, capability, null))

/** Waits until the joiner has written its response into the invite's rendezvous. */
suspend fun RelayClient.awaitPairResponse(inviteId: String, capability: ByteArray): ByteArray {
    // Polls with no timeout: the loop ends only by returning a non-empty response or by
    // cancellation, which delay observes between polls.
    while (true) {
        val response = fetchRendezvous(inviteId, capability)
        if (response.isNotEmpty()) return response
        // With POLL_MILLIS at 1000, a response written 2.5 s after the first poll is read on the
        // fourth fetch, at about 3 s.
        delay(POLL_MILLIS)
    }
}

/** Frees a rendezvous. */
suspend fun RelayClient.deleteRendezvous(rendezvousId: String, capability: ByteArray): Unit =
    call(RendezvousDeleteCoroutine(this, rendezvousId, capability, null))

/**
 * upload uses the mailbox's write capability, while fetch and ack use the read capability.
 */
suspend fun RelayClient.upload(mailboxId: String, writeCapability: ByteArray, objectId: String, payload: ByteArray): Unit =
    call(ObjectUploadCoroutine(payload, this, mailboxId, objectId, writeCapability, null))

suspend fun RelayClient.fetch(mailboxId: String, objectId: String, readCapability: ByteArray): ByteArray =
    call(ObjectFetchCoroutine(this, mailboxId, objectId, null, readCapability))

suspend fun RelayClient.ack(mailboxId: String, objectId: String, readCapability: ByteArray): Unit =
    call(MailboxAckCoroutine(this, mailboxId, objectId, null, readCapability))

/** How often a waiting phone asks the relay again. */
const val POLL_MILLIS = 1_000L
