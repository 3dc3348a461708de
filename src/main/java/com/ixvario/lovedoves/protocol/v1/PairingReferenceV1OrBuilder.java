package com.ixvario.lovedoves.protocol.v1;

/**
 * Read-only accessors shared by PairingReferenceV1 and its Builder. Unset fields read as an empty
 * string, an empty ByteString or zero, and each *Bytes getter returns the UTF-8 encoding of its
 * string.
 */
public interface PairingReferenceV1OrBuilder extends
		com.google.protobuf.MessageLiteOrBuilder {

	/**
	 * <code>uint32 version = 1;</code>
	 */
	int getVersion();

	/**
	 * <code>string relay_url = 2;</code>
	 */
	java.lang.String getRelayUrl();
	/**
	 * <code>string relay_url = 2;</code>
	 */
	com.google.protobuf.ByteString
			getRelayUrlBytes();

	/**
	 * <code>string response_id = 3;</code>
	 */
	java.lang.String getResponseId();
	/**
	 * <code>string response_id = 3;</code>
	 */
	com.google.protobuf.ByteString
			getResponseIdBytes();

	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	java.lang.String getInviteDeliveryId();
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	com.google.protobuf.ByteString
			getInviteDeliveryIdBytes();

	/**
	 * <code>bytes invite_delivery_secret = 5;</code>
	 */
	com.google.protobuf.ByteString getInviteDeliverySecret();

	/**
	 * <code>bytes invite_delivery_capability = 6;</code>
	 */
	com.google.protobuf.ByteString getInviteDeliveryCapability();

	/**
	 * <code>int64 expires_at_epoch_ms = 7;</code>
	 */
	long getExpiresAtEpochMs();
}
