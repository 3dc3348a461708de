package app.support

import android.app.Application
import android.content.ContextWrapper
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.util.concurrent.TimeUnit

/**
 * The background syncs, with the settings of the inlined WorkManager calls kept in
 * WorkManagerEnqueueCopy.kt: both need a network.
 */
object WorkScheduler {
  /** One sync soon: expedited where the quota allows, with an exponential backoff from 30 s. */
  fun scheduleIncomingSync(application: ContextWrapper) {
    val request = OneTimeWorkRequestBuilder<TransportSyncWorker>()
      .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
      .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
      .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
      .build()
    WorkManager.getInstance(application)
      .enqueueUniqueWork("love-doves-incoming-sync", ExistingWorkPolicy.KEEP, request)
  }

  /** A sync every 15 minutes. */
  fun schedulePeriodicSync(application: Application) {
    val request = PeriodicWorkRequestBuilder<TransportSyncWorker>(15L, TimeUnit.MINUTES)
      .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
      .build()
    WorkManager.getInstance(application)
      .enqueueUniquePeriodicWork("love-doves-periodic-sync", ExistingPeriodicWorkPolicy.UPDATE, request)
  }
}
