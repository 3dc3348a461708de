/*
 * Covers the biometric vault: first-time setup stores a wrapped key, locking and unlocking reopen
 * the same database, prompt failures show or hide their messages, moving to the background locks,
 * and deleting all data removes key and database even while an unlock is waiting. appStart
 * supplies the compose rule and the rule chain the test must run under. The vault state is read
 * from app.vaults each time it is needed, and every biometric prompt is resolved by hand through
 * the sensor class so each outcome is chosen by the test.
 */
package app.lorsario

import android.os.Looper
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ixvario.lovedoves.LoveDovesApplication
import com.ixvario.lovedoves.appStart
import com.ixvario.lovedoves.openVault
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import messaging.storage.LocalProfileEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.device.BiometricSensorStandIn

@RunWith(RobolectricTestRunner::class)
class VaultTest {
    /**
     * Holds the compose rule and the rules that launch the activity, which is why the rule field
     * below takes the second part of the pair.
     */
    private val start = appStart()
    private val compose = start.first

    @get:Rule
    val rules = start.second

    private val app get() = compose.activity.application as LoveDovesApplication
    /**
     * A getter, so every read gives the vault's current state rather than the state when the test
     * began.
     */
    private val state get() = app.vaults.state.value

    private fun prompt(button: String) {
        // Clicking the button only asks for the prompt; idling the main looper lets the prompt be
        // shown before the test tells the sensor what happens.
        compose.onNodeWithText(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstRunWrapsANewKeyAndALaterUnlockOpensTheSameDatabase() {
        compose.openVault("Einrichten")
        // Setting up the vault stores the wrapped key under this preference name.
        assertTrue(app.vaults.secureStore.preferences.contains("wrapped-vault-key"))
        val first = (state as Open).session.database
        // Saves a profile in the first session's database so the second unlock can show it
        // reopened the same data.
        runBlocking(Dispatchers.IO) { first.localProfileDao().save(LocalProfileEntity(1, "Ana", "address-1", 1L)) }
        app.vaults.lock()
        compose.onNodeWithText("Entsperren").assertIsDisplayed()
        compose.openVault("Entsperren")
        val second = (state as Open).session.database
        val profile = runBlocking(Dispatchers.IO) { second.localProfileDao().current() }
        // The profile saved before the lock can be read after the unlock, so unlocking reached the
        // same database with the same key.
        assertEquals("Ana", profile?.displayName)
    }

    @Test
    fun failuresShowTheirMessageAndACancelStaysSilent() {
        prompt("Einrichten")
        BiometricSensorStandIn.fail(BiometricPrompt.ERROR_LOCKOUT, "Zu viele Versuche.")
        // A lockout error is shown using the message the sensor gave.
        compose.onNodeWithText("Zu viele Versuche.").assertIsDisplayed()
        prompt("Einrichten")
        BiometricSensorStandIn.fail(BiometricPrompt.ERROR_USER_CANCELED, "Abgebrochen")
        // A user cancel shows no message, even though the sensor passed one.
        compose.onNodeWithText("Abgebrochen").assertDoesNotExist()
        compose.openVault("Einrichten")
        app.vaults.lock()
        // Replaces the stored wrapped key with a value the unlock cannot use, so the next prompt
        // succeeds but the vault stays locked.
        app.vaults.secureStore.preferences.edit().putString("wrapped-vault-key", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit()
        prompt("Entsperren")
        BiometricSensorStandIn.succeed()
        compose.onNodeWithText("Entsperren fehlgeschlagen.").assertIsDisplayed()
        assertTrue(state is Locked)
    }

    @Test
    fun leavingTheForegroundLocks() {
        compose.openVault("Einrichten")
        // Moving to CREATED stops the activity, just as leaving the foreground does.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        // Advances the main looper a second so the lock that follows the stop has run before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // A lock on leaving the foreground gives Locked(true), unlike the Locked(false) the
        // deletion test expects.
        assertEquals(Locked(true), state)
    }

    @Test
    fun deleteAllDataLeavesNoKeyAndNoDatabaseEvenWhileAnUnlockIsUnderWay() {
        fun deleted() {
            // All three traces must be gone: the wrapped key preference, the database file and the
            // keystore alias used for wrapping.
            assertFalse(app.vaults.secureStore.preferences.contains("wrapped-vault-key"))
            assertFalse(app.getDatabasePath("love-doves-vault.db").exists())
            assertFalse(app.vaults.secureStore.keyStore.containsAlias("love-doves-vault-wrap-v1"))
            assertEquals(Locked(false), state)
        }
        compose.openVault("Einrichten")
        // Blocks until deletion finishes, so the checks below see its final result.
        runBlocking { app.vaults.deleteAllData() }
        deleted()

        // The unlock waits on the vault's mutex, and the deletion, asked for meanwhile, behind it.
        compose.openVault("Einrichten")
        // Locks again so the unlock button is shown for the race below.
        app.vaults.lock()
        // Holds the vault's mutex on the test thread, so the unlock that follows the successful
        // prompt has to wait for it.
        runBlocking { app.vaults.mutex.lock() }
        prompt("Entsperren")
        BiometricSensorStandIn.succeed()
        // Starts deletion on the activity's scope while the mutex is still held; it lines up
        // behind the waiting unlock.
        val deleting = compose.activity.lifecycleScope.launch { app.vaults.deleteAllData() }
        // Releases the mutex: the unlock goes first, then the deletion, which must still leave no
        // key and no database.
        app.vaults.mutex.unlock()
        compose.waitUntil { deleting.isCompleted }
        deleted()
    }

    @Test
    fun aSensitiveActionRunsOnlyAfterASuccessfulPrompt() {
        var runs = 0
        // Runs on the UI thread because the prompt has to be shown from the activity.
        compose.runOnUiThread { compose.activity.authenticateAction { runs++ } }
        // The negative button dismisses the first prompt, so its action must not run.
        BiometricSensorStandIn.fail(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Abbrechen")
        compose.runOnUiThread { compose.activity.authenticateAction { runs++ } }
        BiometricSensorStandIn.succeed()
        compose.waitForIdle()
        // Only the action behind the successful prompt ran, so the count is 1.
        assertEquals(1, runs)
    }
}
