package com.ixvario.lovedoves

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.lorsario.Open
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.device.BiometricSensorStandIn

/** What Android does before the launcher activity: the manifest's startup provider starts. */
class StartupProvider : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixvario.lovedoves.androidx-startup")
    }
}

/** The app started as Android starts it, with its launcher activity under a compose test rule. */
fun appStart() = createAndroidComposeRule<MainActivity>().let { it to RuleChain.outerRule(StartupProvider()).around(it) }

/** Taps the vault's [button], puts a finger on the sensor stand-in and waits for the open vault. */
fun AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>.openVault(button: String) {
    onNodeWithText(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    BiometricSensorStandIn.succeed()
    waitUntil { (activity.application as LoveDovesApplication).vaults.state.value is Open }
}
