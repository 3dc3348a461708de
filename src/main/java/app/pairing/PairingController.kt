package app.pairing

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.chat2.PhotoImportCoroutine
import app.chat2.loadPickedMedia
import app.conversation.ConversationHost
import app.lorsario.VaultSession
import com.ixvario.lovedoves.protocol.v1.MessageMutationV1
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import messaging.storage.PairStateEntity

class PairingController(
    application: Application,
    vault: VaultSession,
) : AutoCloseable, ConversationHost {
  val repository = PairingRepository(application, vault)
  /**
   * SupervisorJob keeps one failed child from cancelling the scope or the other jobs.
   * Main.immediate runs on the main thread without redispatching when already there. A job that
   * fails uncaught, such as one still reading when the vault locks, leaves its message.
   */
  private val scope = CoroutineScope(
    SupervisorJob() + Dispatchers.Main.immediate +
      CoroutineExceptionHandler { _, error -> pending.value = error.message ?: "Etwas ist schiefgegangen." },
  )
  /** Serialises syncs with batch sends. */
  internal val mutex = Mutex()

  internal val state = MutableStateFlow<ChatState>(IdleState)
  internal val busy = MutableStateFlow(false)
  /**
   * The message of the last action that failed, until the next one starts or the chat has shown it
   * (ToastJob clears it with set(null)).
   */
  @JvmField val pending = PendingMessage()

  private var pollJob: Job? = null
  private var listenJob: Job? = null
  private var observeJob: Job? = null

  val stateView: StateFlow<ChatState> = state.asStateFlow()
  val busyView: StateFlow<Boolean> = busy.asStateFlow()
  /** The message of the last action that failed: [pending] as the screens read it. */
  val statusView: StateFlow<String?> = pending.asStateFlow()

  init {
    scope.launch { runSync(force = false) }
  }

  internal suspend fun runSync(force: Boolean) {
    // Earlier poll and listen jobs are cancelled first, so repeated syncs never leave duplicate
    // watchers running.
    pollJob?.cancel()
    listenJob?.cancel()
    // Without a profile the state is ProfileSetupState and no polling starts.
    if (repository.loadProfile() == null) {
      state.value = ProfileSetupState
      return
    }
    // A failed forced sync is swallowed, and the locally stored pair is used instead.
    if (force) runCatching { repository.sync() }
    val pair = repository.loadPair()
    val device = repository.loadDevice()
    // A pending replacement of the partner's phone keeps the pairing screen until it is confirmed.
    if (pair != null && device == null) {
      state.value = Conversation(pair, repository.loadMessages(pair))
      // Reaching the conversation: from now on the list follows the table, a first sync fetches
      // what came meanwhile, and the push token is asked for (it schedules the background syncs).
      if (observeJob?.isActive != true) {
        observeJob = scope.launch { ObserveConversationEventsCoroutine(this@PairingController, pair)(this) }
        sync()
        PushTokenAction(repository, 0)(null)
      }
      return
    }
    observeJob?.cancel()
    if (device == null) {
      state.value = InvitationState
    } else {
      state.value = Pairing(device.toSnapshot())
      // Once the pair is made, the state follows it.
      pollJob = scope.launch { repository.pollConfirmation(device); scope.launch { runSync(force = false) } }
      listenJob = scope.launch { listen() }
    }
  }

  // Runs one pairing action at a time; a call while another is running is ignored.
  fun beginPairing(action: suspend () -> Unit) {
    if (busy.value) return
    busy.value = true
    pending.value = null
    scope.launch {
      try {
        action()
      } finally {
        // Cleared in finally, so a throwing action still lets the next one start.
        busy.value = false
      }
    }
  }

  fun onQrScanned(scan: ScanResult, content: String?) {
    // While busy, the scanner is resumed and the scanned content is dropped.
    if (busy.value) {
      scan.resume()
      return
    }
    beginPairing { handleScan(scan, content) }
  }

  // A frame without a code, or a code that is refused, lets the scanner look again.
  private suspend fun handleScan(scan: ScanResult, content: String?) {
    if (content == null) return scan.resume()
    if (!step { processPayload(content) }) scan.resume()
  }

  /** The inviter shows the joiner's response, with the safety words, as soon as it came. */
  private suspend fun listen() {
    try {
      repository.listenForPartner()?.let { state.value = Pairing(it) }
    } catch (error: Exception) {
      if (error !is CancellationException) pending.value = error.message ?: "Etwas ist schiefgegangen."
    }
  }

  /**
   * Runs a pairing step off the main thread, then syncs again, both under the mutex so that no
   * other sync comes between. Returns false when the step was refused, which leaves its message in
   * statusView.
   */
  internal suspend fun step(action: suspend () -> Unit): Boolean {
    pending.value = null
    return try {
      mutex.withLock {
        withContext(Dispatchers.IO) { action() }
        runSync(force = false)
      }
      true
    } catch (error: Exception) {
      pending.value = error.message ?: "Etwas ist schiefgegangen."
      false
    }
  }

  /**
   * Saves the display name off the main thread, then syncs again, which moves the state on from
   * ProfileSetupState. A refused name leaves its message in statusView.
   */
  fun saveProfile(displayName: String) {
    beginPairing { step { SaveProfileContinuation(repository, displayName).run() } }
  }

  /** A new invitation on the relay of [token], the relay's start token. */
  fun createInvitation(mode: InviteMode, token: String) {
    beginPairing { step { CreateInvitationContinuation(this, mode, token).run() } }
  }

  /** An invitation link, a scanned invitation or a response link. */
  fun acceptPayload(payload: String) {
    beginPairing(ProcessPayload(this, payload, null))
  }

  /** The inviter takes the joiner's response now, instead of waiting for the listener. */
  fun fetchRemoteResponse() {
    beginPairing { step { FetchResponseContinuation(this).run() } }
  }

  /** Gives the pending pairing up: its row, rendezvous and, unless recovering, the transport. */
  fun cancelPairing() {
    pollJob?.cancel()
    listenJob?.cancel()
    beginPairing { step { PairingCanceller(repository).cancel() } }
  }

  /** Sends this phone's confirmation of the safety words; the UI asks for biometrics first. */
  fun confirmPairing() {
    beginPairing { step { PairConfirmer(repository).confirm() } }
  }

  /** Invites a new phone of the partner in place of a lost one (the recovery invitation). */
  fun replacePartner(mode: InviteMode) {
    beginPairing { step { ReplacePartnerContinuation(this, mode).run() } }
  }

  /** Deletes the connection: the own relay mailbox and the local connection data. */
  fun disconnect() {
    val pair = (state.value as? Conversation)?.pair ?: return
    beginPairing { step { DisconnectContinuation(repository, pair.ownMailboxId).run() } }
  }

  /** Runs [task] in the controller's scope. */
  fun launchTask(task: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Job = scope.launch(block = task)

  /** Fetches what the partner sent, then shows the state it leads to. */
  fun sync() {
    scope.launch { LockedOperationCoroutine(this@PairingController)(this) }
  }

  /** The messages' table changed: the conversation shows it anew. */
  internal suspend fun onConversationEvents(query: PairStateEntity, count: Long) {
    if (state.value !is Conversation) return
    val pair = repository.loadPair() ?: return
    state.value = Conversation(pair, repository.loadMessages(pair))
  }

  private fun chatStep(action: suspend () -> Unit) = beginPairing { chatAction(action) }

  /**
   * Runs a chat action off the main thread under the mutex, so that it never overlaps a sync
   * (both move the Signal session on). A failure leaves its message in statusView.
   */
  internal suspend fun chatAction(action: suspend () -> Unit) {
    pending.value = null
    try {
      mutex.withLock { withContext(Dispatchers.IO) { action() } }
    } catch (error: Exception) {
      pending.value = error.message ?: "Etwas ist schiefgegangen."
    }
  }

  fun sendTextMessage(text: String) = sendTextMessage(text, null)

  /** Sends [text], as a reply to [replyToId] when one is given (the job InputCallback starts too). */
  fun sendTextMessage(text: String, replyToId: String?) = beginPairing(SendTextJob(this, text, replyToId, null))

  fun retryMessage(messageId: String) = chatStep { repository.retry(messageId) }

  /** Marks the partner's messages read and tells the partner; a failure leaves them unread. */
  fun markMessagesRead(messageIds: List<String>) {
    scope.launch {
      runCatching { mutex.withLock { withContext(Dispatchers.IO) { repository.markMessagesRead(messageIds) } } }
    }
  }

  fun editTextMessage(messageId: String, text: String) = chatStep { EditTextMessage(text, repository, messageId).run() }

  fun setMessagePinned(messageId: String, pinned: Boolean) = chatStep {
    val at = System.currentTimeMillis()
    repository.database.conversationEventDao().updatePinned(messageId, pinned, at)
    repository.sendMutation(messageId, if (pinned) MessageMutationV1.Action.PIN else MessageMutationV1.Action.UNPIN, null, at)
  }

  /** Deletes the messages on this phone only, with their media. */
  fun deleteMessages(messageIds: Set<String>) = chatStep { DeleteMessagesJob(messageIds, repository).run() }

  /** The opened media of a message. */
  suspend fun mediaBytes(messageId: String): ByteArray {
    val event = withContext(Dispatchers.IO) { repository.database.conversationEventDao().findEvent(messageId) }
    return repository.load(requireNotNull(event?.mediaId))
  }

  /** While a picked or taken photo is read and made ready to send. */
  val photoLoading = mutableStateOf(false)

  /** A caption typed for the photo; it stays on this phone, as the protocol has no place for it. */
  val photoCaption = mutableStateOf<String?>(null)

  /** The photo's failures go to statusView, as the other actions' do. */
  private val photoError = object : MutableState<String?> {
    override var value: String?
      get() = pending.value
      set(value) { pending.value = value }

    override fun component1() = value

    override fun component2(): (String?) -> Unit = { value = it }
  }

  /** Sends the photo the picker gave: MediaLoader reads it, attachPhoto sends it. */
  fun sendImageMessage(uri: Uri) {
    pending.value = null
    scope.launch { loadPickedMedia(this@PairingController, uri, repository.application, photoCaption, photoError, photoLoading) {} }
  }

  /** Sends [photo] (a picked file's or the camera's bytes): made into a JPEG of at most 2048 pixels a side, then sent. */
  override fun attachPhoto(photo: ByteArray, caption: String?) {
    photoCaption.value = caption
    scope.launch { PhotoImportCoroutine(photoLoading, photo, MAX_PHOTO_SIDE, this@PairingController, photoCaption, photoError)(this) }
  }

  /** Sends a video message, recorded or picked (its caption stays here: the VIDEO event carries none). */
  override fun attachVideo(video: VideoPayload, caption: String?) = chatStep { repository.sendVideo(video, "", round = false) }

  fun sendVoiceMessage(uri: Uri): Unit = TODO("not called: ChatScreen sends the voice messages it records through InputCallback")

    /**
     * Response links go to ResponseHandler. Any other payload is treated as an invitation, and
     * acceptInvitation rejects unknown prefixes.
     */
    suspend fun processPayload(payload: String) {
        val snapshot =
            if (payload.startsWith("lovedoves://response/v1/"))
                    repository.withSerialized {
                        ResponseHandler(
                            repository,
                            payload
                        ).invoke()
                    }
            else
                repository.withSerialized {
                    repository.acceptInvitation(payload)
                }

        // State changes only on success. An exception leaves the previous state in place.
        state.value=Pairing(
            snapshot
        )
    }

  override fun close() {
    scope.cancel()
  }

  private companion object {
    const val MAX_PHOTO_SIDE = 2048
  }
}

class PairingTaskJob(val controller: PairingController, val job: suspend () -> Unit, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope): Unit = job() }
