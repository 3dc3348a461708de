/*
 * The part of the device that Robolectric lacks, set up before each test's application starts:
 * a fresh, empty AndroidKeyStore stand-in, and a fresh process: androidx.startup, Firebase and
 * WorkManager keep what they started in statics, which Robolectric would carry from one test's
 * application to the next, so the startup provider would start nothing for a later application;
 * and a camera with nothing bound and nothing in view. Robolectric loads it as a
 * TestEnvironmentLifecyclePlugin (META-INF/services). The biometric sensor is
 * BiometricSensorStandIn, the camera CameraStandIn.
 */
package stubs.device

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import java.security.Security
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider("AndroidKeyStore")
        // Keys of earlier tests are dropped, where a device's AndroidKeyStore keeps its keys
        // across process starts.
        AndroidKeyStoreStandIn.keys.clear()
        Security.addProvider(AndroidKeyStoreStandIn())
        FirebaseApp.clearInstancesForTest()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        CameraStandIn.reset()
        (Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
    }
}
