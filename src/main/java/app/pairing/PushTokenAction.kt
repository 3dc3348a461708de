/*
 * Fetches the Firebase messaging token and, once it arrives on the main thread, stores it and
 * schedules the one-time and periodic transport syncs.
 */
package app.pairing

import app.support.WorkScheduler.scheduleIncomingSync
import app.support.WorkScheduler.schedulePeriodicSync
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging

class PushTokenAction(
    private val repository: PairingRepository,
    private val index: Int,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    // Index 0 fetches the messaging token and registers index 1 as its main-thread success
    // listener. Any other index treats value as the token.
    when (index) {
      0 -> FirebaseMessaging.getInstance().token.addOnSuccessListener(
          TaskExecutors.MAIN_THREAD,
          PushTokenAction(repository, 1)
      )
      else -> {
        // A non-String value throws ClassCastException.
        val message = value as String
        // savePushToken also drops the record of which mailbox already has the token, so the syncs
        // scheduled next will hand the token to the relay again.
        repository.store.savePushToken(message)
        scheduleIncomingSync(repository.application)
        schedulePeriodicSync(repository.application)
      }
    }
  }
}
