/*
 * The part of the device that Robolectric lacks, set up before each test's application starts:
 * a fresh, empty AndroidKeyStore stand-in. Robolectric loads it as a TestEnvironmentLifecyclePlugin
 * (META-INF/services). The biometric sensor is Robolectric's own ShadowBiometricPrompt.
 */
package stubs.device

import java.security.Security
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider("AndroidKeyStore")
        AndroidKeyStoreStandIn.keys.clear()
        Security.addProvider(AndroidKeyStoreStandIn())
    }
}
