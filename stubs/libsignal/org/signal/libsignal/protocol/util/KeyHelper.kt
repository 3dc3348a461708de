/*
 * Stand-in for libsignal-client's KeyHelper (org.signal:libsignal-client), used on Linux aarch64
 * only: no Linux aarch64 build of libsignal's native library (libsignal_jni) is served.
 */
package org.signal.libsignal.protocol.util

import java.security.SecureRandom

object KeyHelper {
    /** 1 to 16380, or to Int.MAX_VALUE - 1 in the extended range. */
    @JvmStatic
    fun generateRegistrationId(extendedRange: Boolean) =
        SecureRandom().nextInt(if (extendedRange) Int.MAX_VALUE - 1 else 16380) + 1
}
