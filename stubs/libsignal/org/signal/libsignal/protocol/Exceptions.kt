/*
 * Stand-in for libsignal-client's protocol exceptions (org.signal:libsignal-client), used on Linux
 * aarch64 only: no Linux aarch64 build of libsignal's native library (libsignal_jni) is served.
 */
package org.signal.libsignal.protocol

class DuplicateMessageException(message: String) : Exception(message)

class InvalidKeyException(message: String) : Exception(message)

class InvalidKeyIdException(message: String) : Exception(message)

class InvalidMessageException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

class InvalidVersionException(message: String) : Exception(message)

class LegacyMessageException(message: String) : Exception(message)

class NoSessionException(message: String) : Exception(message)

class ReusedBaseKeyException(message: String) : Exception(message)

class UntrustedIdentityException(val name: String, val untrustedIdentity: IdentityKey) : Exception("Untrusted identity key for $name")
