package app.pairing

import android.app.Application
import app.lorsario.VaultSession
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

internal class PairingController(
    application: Application,
    vault: VaultSession,
) : AutoCloseable {
  private val repository = PairingRepository(application, vault)
  /**
   * SupervisorJob keeps one failed child from cancelling the scope or the other jobs.
   * Main.immediate runs on the main thread without redispatching when already there.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
  private val mutex = Mutex()

  private val state = MutableStateFlow<PairingUiState>(PairingUiState.Idle)
  private val busy = MutableStateFlow(false)
  private val pending = MutableStateFlow<PartnerTarget?>(null)

  private var pollJob: Job? = null
  private var listenJob: Job? = null

  val stateView: StateFlow<PairingUiState> = state.asStateFlow()
  val busyView: StateFlow<Boolean> = busy.asStateFlow()
  val pendingView: StateFlow<PartnerTarget?> = pending.asStateFlow()

  init {
    scope.launch { runSync(force = false) }
  }

  private suspend fun runSync(force: Boolean) {
    // Earlier poll and listen jobs are cancelled first, so repeated syncs never leave duplicate
    // watchers running.
    pollJob?.cancel()
    listenJob?.cancel()
    // Without a profile the state stays Loading and no polling starts.
    if (repository.loadProfile() == null) {
      state.value = PairingUiState.Loading
      return
    }
    // A failed forced sync is swallowed, and the locally stored pair is used instead.
    if (force) runCatching { repository.sync() }
    val pair = repository.loadPair()
    if (pair != null) {
      state.value = PairingUiState.Paired(pair)
      return
    }
    val device = repository.loadDevice()
    if (device == null) {
      state.value = PairingUiState.Invitation
    } else {
      pollJob = scope.launch { repository.pollConfirmation(device) }
      listenJob = scope.launch { repository.listenForPartner() }
    }
  }

  // Runs one pairing action at a time; a call while another is running is ignored.
  private fun beginPairing(action: suspend () -> Unit) {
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

  fun onQrScanned(video: ScanResult, content: String?) {
    // While busy, the scanner is resumed and the scanned content is dropped.
    if (busy.value) {
      video.resume()
      return
    }
    beginPairing { repository.handleScan(video, content) }
  }

  override fun close() {
    scope.cancel()
  }
}
