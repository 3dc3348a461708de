/*
 * Enqueues TransportSyncWorker with WorkManager in two ways. The first is a one-time request under
 * a fixed unique name with the KEEP policy, the RUN_AS_NON_EXPEDITED_WORK_REQUEST out-of-quota
 * policy and exponential backoff. The second is a periodic request every 15 minutes. Both get the
 * same f3.e_2(14) constraints. The periodic request is enqueued as a traced operation on
 * WorkManager's serial executor.
 */
package app.support

import app.imagezoom.O7
import android.app.Application
import android.content.ContextWrapper
import com.ixvario.lovedoves.transport.TransportSyncWorker
import java.util.concurrent.TimeUnit

object WorkScheduler {
  /**
   * Takes a ContextWrapper while schedulePeriodicSync takes an Application; PushTokenAction passes
   * repository.application to both.
   */
  fun scheduleIncomingSync(application: ContextWrapper) {
    // Kind 0: one-time request
    val builder: f3.I_2 = f3.z_2(0, TransportSyncWorker::class.java)
    // The constraints are set on the spec before builder.a() builds the request. Otherwise the
    // request would be built without them.
    val constraints = f3.e_2(14)
    (builder.c as n3.n_2).j = constraints

    val workSpec = builder.c as n3.n_2
    workSpec.q = true
    workSpec.r = f3.E_2.RUN_AS_NON_EXPEDITED_WORK_REQUEST

    val unit = TimeUnit.SECONDS
    builder.a = true
    val backoffSpec = builder.c as n3.n_2
    backoffSpec.l = f3.a_2.EXPONENTIAL
    // 30 seconds is 30000 ms, which lies inside 10000..18000000, so neither warning is logged and
    // m stays 30000.
    val backoffMillis = unit.toMillis(30L)
    val tag = n3.n_2.z
    if (backoffMillis > 18000000L) {
      f3.x_2.d().g(tag, "Backoff delay duration exceeds maximum value")
    }
    if (backoffMillis < 10000L) {
      f3.x_2.d().g(tag, "Backoff delay duration less than minimum value")
    }
    // Backoff delay is kept between 10 seconds and 5 hours
    backoffSpec.m = backoffMillis.coerceIn(10000L, 18000000L)
    val incomingRequest = builder.a() as f3.A_2

    val workManager = g3.t_2.b(application)
    g3.n_2(
      workManager,
      "love-doves-incoming-sync",
      f3.n_2.KEEP,
      listOf(incomingRequest)
    ).a()
  }

  fun schedulePeriodicSync(application: Application) {
    val unit = TimeUnit.MINUTES
    // Kind 1: periodic request
    val builder: f3.I_2 = f3.z_2(1, TransportSyncWorker::class.java)
    val workSpec = builder.c as n3.n_2
    // 15 minutes is 900000 ms, exactly the minimum, so no interval warning is logged and the
    // interval stays 900000.
    var durationMillis = unit.toMillis(15L)
    // minimumInterval and the literal 900000L are the same 15-minute floor.
    val minimumInterval = 900000L
    val tag = n3.n_2.z
    if (durationMillis < 900000L) {
      f3.x_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    // Intervals below 15 minutes are raised; for example, 5 minutes is 300000 ms, which would log
    // the warning and become 900000.
    val intervalMillis = if (durationMillis < 900000L) 900000L else durationMillis
    if (durationMillis < 900000L) {
      durationMillis = 900000L
    }
    if (intervalMillis < 900000L) {
      f3.x_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    workSpec.h = if (intervalMillis >= 900000L) intervalMillis else minimumInterval
    // The flex checks use durationMillis, which equals the interval after the raise above. With 15
    // minutes neither flex warning fires, and flex ends up at 900000, the whole interval.
    if (durationMillis < 300000L) {
      f3.x_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
    }
    if (durationMillis > workSpec.h) {
      // The message shows intervalMillis, which matches workSpec.h at this point, since h was just
      // set from it.
      f3.x_2.d().g(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis)
    }
    // Flex is kept between 5 minutes and the interval
    workSpec.i = durationMillis.coerceIn(300000L, workSpec.h)

    // As with the one-time request, the constraints must be set before builder.a() builds the
    // request.
    val constraints = f3.e_2(14)
    (builder.c as n3.n_2).j = constraints
    val periodicRequest = builder.a() as f3.F_2

    val workManager = g3.t_2.b(application)
    // The enqueue runs as one task on the manager's serial executor, traced under the operation
    // name built below; the M0.B0_2 block of kind 2 carries the manager and the request.
    val tracer = workManager.b.m
    val operationName = "enqueueUniquePeriodic_" + "love-doves-periodic-sync"
    val serialExecutor = workManager.d.s as N2.Q_2
    O7.a(tracer, operationName, serialExecutor, M0.B0_2(2, workManager, periodicRequest))
  }
}
