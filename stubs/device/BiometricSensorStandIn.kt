/*
 * Stand-in for the device's biometric sensor: a Robolectric shadow of the platform BiometricPrompt
 * (named in robolectric.properties) that holds the prompt the app opened until a run decides it.
 * succeed() hands the prompt's CryptoObject back with the result, as the sensor does after a
 * match (Robolectric's own shadow drops it); fail(code, message) ends it with an error.
 */
package stubs.device

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(BiometricPrompt::class)
class BiometricSensorStandIn {
    private class Session(
        val crypto: BiometricPrompt.CryptoObject?,
        val executor: Executor,
        val callback: BiometricPrompt.AuthenticationCallback,
    )

    @Implementation
    protected fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback,
    ) {
        /**
         * The CancellationSignal is ignored, so cancelling never ends this prompt, as it does on
         * the platform.
         */
        session = Session(crypto, executor, callback)
    }

    @Implementation
    protected fun authenticate(cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        session = Session(null, executor, callback)
    }

    companion object {
        private var session: Session? = null

        /** The finger matches: the open prompt succeeds with its CryptoObject. */
        @JvmStatic
        fun succeed() {
            val current = requireNotNull(session) { "no biometric prompt is open" }.also { session = null }
            val result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, current.crypto),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC),
            )
            current.executor.execute { current.callback.onAuthenticationSucceeded(result) }
        }

        /** The open prompt ends with [code] and [message], as after a cancel or a lockout. */
        @JvmStatic
        fun fail(code: Int, message: String) {
            // No rejected finger is reported through onAuthenticationFailed, which the platform
            // calls while its prompt stays open; fail ends the prompt at once.
            val current = requireNotNull(session) { "no biometric prompt is open" }.also { session = null }
            current.executor.execute { current.callback.onAuthenticationError(code, message) }
        }
    }
}
