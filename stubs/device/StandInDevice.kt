/*
 * The part of the device that Robolectric lacks, set up before each test's application starts:
 * a fresh, empty AndroidKeyStore stand-in, and a fresh process (Firebase keeps its default app in a
 * static, which Robolectric would carry from one test's application to the next). Robolectric loads
 * it as a TestEnvironmentLifecyclePlugin (META-INF/services). The biometric sensor is Robolectric's
 * own ShadowBiometricPrompt.
 */
package stubs.device

import com.google.firebase.FirebaseApp
import java.security.Security
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider("AndroidKeyStore")
        AndroidKeyStoreStandIn.keys.clear()
        Security.addProvider(AndroidKeyStoreStandIn())
        FirebaseApp.clearInstancesForTest()
    }
}
