/*
 * Groups what identifies and reaches the partner on the relay.
 */
package app.pairing

data class PartnerTarget(
  val displayName: String,
  val addressName: String,
  val identityKey: ByteArray,
  val relayUrl: String,
  val mailboxId: String,
  val writeCapability: ByteArray
)
