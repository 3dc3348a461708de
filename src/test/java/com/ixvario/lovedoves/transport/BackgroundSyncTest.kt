package com.ixvario.lovedoves.transport

import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.lorsario.Open
import app.mailbox.RelayClient
import app.mailbox.listObjects
import app.pairing.TwoPhones
import app.support.WorkScheduler
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.MainActivity
import com.ixvario.lovedoves.appStart
import com.ixvario.lovedoves.openVault
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The push token and the background syncs of a phone paired through its open vault. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest : TwoPhones() {
    private val start = appStart()
    private val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> = start.first

    @get:Rule
    val rules = start.second

    private val vaults get() = (compose.activity.application as LoveDovesApplication).vaults

    private fun works(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    @Test
    fun afterPairingTheTokenReachesTheRelayAndTheSyncsFetchWhatCame() {
        compose.openVault("Einrichten")
        // A synchronous executor makes enqueued work run on the calling thread once the test
        // driver releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val anna = Phone("Anna", given = (vaults.state.value as Open).session)
        val ben = Phone("Ben", "ben-transport")
        paired(anna, ben)
        // Both unique works exist after pairing; the test waits for them rather than enqueueing
        // them itself.
        await { works("love-doves-incoming-sync").size == 1 && works("love-doves-periodic-sync").size == 1 }
        // Scheduling again keeps the one waiting work.
        WorkScheduler.scheduleIncomingSync(app)
        val incoming = works("love-doves-incoming-sync").single()
        assertEquals(WorkInfo.State.ENQUEUED, incoming.state)
        send(ben, "Hallo Anna")
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // The incoming work runs only once its constraints are marked as met.
        driver.setAllConstraintsMet(incoming.id)
        await { texts(anna) == listOf("Hallo Anna") }
        val token = runBlocking { FirebaseMessaging.getInstance().token.result }
        // The relay must hold the device's push token under the inviting phone's own mailbox id.
        assertEquals(token, relay.pushToken(anna.pair()!!.ownMailboxId))
        val periodic = works("love-doves-periodic-sync").single()
        // 15 × 60,000 ms is 900,000 ms, which is 15 minutes, the shortest periodic interval
        // WorkManager allows.
        assertEquals(15 * 60_000L, periodic.periodicityInfo!!.repeatIntervalMillis)
        send(ben, "Noch da?")
        driver.setAllConstraintsMet(periodic.id)
        // A periodic work needs both its constraints and its period delay marked as met before the
        // driver runs it.
        driver.setPeriodDelayMet(periodic.id)
        await { texts(anna) == listOf("Hallo Anna", "Noch da?") }
    }

    @Test
    fun aLockedVaultEndsTheWorkerWithoutTouchingAnything() {
        compose.openVault("Einrichten")
        val anna = Phone("Anna", given = (vaults.state.value as Open).session)
        val ben = Phone("Ben", "ben-transport")
        paired(anna, ben)
        send(ben, "Hallo Anna")
        val own = anna.pair()!!
        // The controllers are closed before locking, so only the worker could have fetched the
        // message that is checked below.
        controllers.forEach { it.close() }
        vaults.lock()
        val worker = TestListenableWorkerBuilder<TransportSyncWorker>(app).build()
        // A locked vault still yields success, so WorkManager does not schedule a retry.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        // The message waits on the relay for the open vault.
        val waiting = runBlocking { listObjects(RelayClient(own.relayUrl), own.ownMailboxId, own.ownReadCapability) }
        assertEquals(1, waiting.size)
    }

    @Test
    fun aRelayThatFailsMakesTheWorkerTryAgain() {
        compose.openVault("Einrichten")
        paired(Phone("Anna", given = (vaults.state.value as Open).session), Phone("Ben", "ben-transport"))
        // Replaces the relay property after pairing, so the worker's calls go to a local port
        // where they fail.
        System.setProperty("lovedoves.relay", "http://127.0.0.1:1")
        val worker = TestListenableWorkerBuilder<TransportSyncWorker>(app).build()
        // A retry result asks WorkManager to run the work again later with backoff.
        assertEquals(ListenableWorker.Result.retry(), runBlocking { worker.doWork() })
    }
}
