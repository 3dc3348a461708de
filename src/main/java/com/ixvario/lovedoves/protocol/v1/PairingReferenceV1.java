package com.ixvario.lovedoves.protocol.v1;

@SuppressWarnings("unchecked")
public final class PairingReferenceV1 extends
		com.google.protobuf.GeneratedMessageLite<
				PairingReferenceV1, PairingReferenceV1.Builder> implements
		PairingReferenceV1OrBuilder {
	private PairingReferenceV1() {
		relayUrl_ = "";
		responseId_ = "";
		inviteDeliveryId_ = "";
		inviteDeliverySecret_ = com.google.protobuf.ByteString.EMPTY;
		inviteDeliveryCapability_ = com.google.protobuf.ByteString.EMPTY;
	}
	public static final int VERSION_FIELD_NUMBER = 1;
	private int version_;
	/**
	 * <code>uint32 version = 1;</code>
	 */
	public int getVersion() {
		return version_;
	}
	/**
	 * <code>uint32 version = 1;</code>
	 */
	private void setVersion(int value) {
		
		version_ = value;
	}
	/**
	 * <code>uint32 version = 1;</code>
	 */
	private void clearVersion() {
		
		version_ = 0;
	}

	public static final int RELAY_URL_FIELD_NUMBER = 2;
	private java.lang.String relayUrl_;
	/**
	 * <code>string relay_url = 2;</code>
	 */
	public java.lang.String getRelayUrl() {
		return relayUrl_;
	}
	/**
	 * <code>string relay_url = 2;</code>
	 */
	public com.google.protobuf.ByteString
			getRelayUrlBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(relayUrl_);
	}
	/**
	 * <code>string relay_url = 2;</code>
	 */
	private void setRelayUrl(
			java.lang.String value) {
		value.getClass();
		
		relayUrl_ = value;
	}
	/**
	 * <code>string relay_url = 2;</code>
	 */
	private void clearRelayUrl() {
		
		relayUrl_ = getDefaultInstance().getRelayUrl();
	}
	/**
	 * <code>string relay_url = 2;</code>
	 */
	private void setRelayUrlBytes(
			com.google.protobuf.ByteString value) {
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		relayUrl_ = value.toStringUtf8();
	}

	public static final int RESPONSE_ID_FIELD_NUMBER = 3;
	private java.lang.String responseId_;
	/**
	 * <code>string response_id = 3;</code>
	 */
	public java.lang.String getResponseId() {
		return responseId_;
	}
	/**
	 * <code>string response_id = 3;</code>
	 */
	public com.google.protobuf.ByteString
			getResponseIdBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(responseId_);
	}
	/**
	 * <code>string response_id = 3;</code>
	 */
	private void setResponseId(
			java.lang.String value) {
		value.getClass();
		
		responseId_ = value;
	}
	/**
	 * <code>string response_id = 3;</code>
	 */
	private void clearResponseId() {
		
		responseId_ = getDefaultInstance().getResponseId();
	}
	/**
	 * <code>string response_id = 3;</code>
	 */
	private void setResponseIdBytes(
			com.google.protobuf.ByteString value) {
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		responseId_ = value.toStringUtf8();
	}

	public static final int INVITE_DELIVERY_ID_FIELD_NUMBER = 4;
	private java.lang.String inviteDeliveryId_;
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	public java.lang.String getInviteDeliveryId() {
		return inviteDeliveryId_;
	}
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	public com.google.protobuf.ByteString
			getInviteDeliveryIdBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(inviteDeliveryId_);
	}
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	private void setInviteDeliveryId(
			java.lang.String value) {
		value.getClass();
		
		inviteDeliveryId_ = value;
	}
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	private void clearInviteDeliveryId() {
		
		inviteDeliveryId_ = getDefaultInstance().getInviteDeliveryId();
	}
	/**
	 * <code>string invite_delivery_id = 4;</code>
	 */
	private void setInviteDeliveryIdBytes(
			com.google.protobuf.ByteString value) {
		com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
		inviteDeliveryId_ = value.toStringUtf8();
	}

	public static final int INVITE_DELIVERY_SECRET_FIELD_NUMBER = 5;
	private com.google.protobuf.ByteString inviteDeliverySecret_;
	/**
	 * <code>bytes invite_delivery_secret = 5;</code>
	 */
	public com.google.protobuf.ByteString getInviteDeliverySecret() {
		return inviteDeliverySecret_;
	}
	/**
	 * <code>bytes invite_delivery_secret = 5;</code>
	 */
	private void setInviteDeliverySecret(com.google.protobuf.ByteString value) {
		value.getClass();
	
		inviteDeliverySecret_ = value;
	}
	/**
	 * <code>bytes invite_delivery_secret = 5;</code>
	 */
	private void clearInviteDeliverySecret() {
		
		inviteDeliverySecret_ = getDefaultInstance().getInviteDeliverySecret();
	}

	public static final int INVITE_DELIVERY_CAPABILITY_FIELD_NUMBER = 6;
	private com.google.protobuf.ByteString inviteDeliveryCapability_;
	/**
	 * <code>bytes invite_delivery_capability = 6;</code>
	 */
	public com.google.protobuf.ByteString getInviteDeliveryCapability() {
		return inviteDeliveryCapability_;
	}
	/**
	 * <code>bytes invite_delivery_capability = 6;</code>
	 */
	private void setInviteDeliveryCapability(com.google.protobuf.ByteString value) {
		value.getClass();
	
		inviteDeliveryCapability_ = value;
	}
	/**
	 * <code>bytes invite_delivery_capability = 6;</code>
	 */
	private void clearInviteDeliveryCapability() {
		
		inviteDeliveryCapability_ = getDefaultInstance().getInviteDeliveryCapability();
	}

	public static final int EXPIRES_AT_EPOCH_MS_FIELD_NUMBER = 7;
	private long expiresAtEpochMs_;
	/**
	 * <code>int64 expires_at_epoch_ms = 7;</code>
	 */
	public long getExpiresAtEpochMs() {
		return expiresAtEpochMs_;
	}
	/**
	 * <code>int64 expires_at_epoch_ms = 7;</code>
	 */
	private void setExpiresAtEpochMs(long value) {
		
		expiresAtEpochMs_ = value;
	}
	/**
	 * <code>int64 expires_at_epoch_ms = 7;</code>
	 */
	private void clearExpiresAtEpochMs() {
		
		expiresAtEpochMs_ = 0L;
	}

	public static PairingReferenceV1 parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static PairingReferenceV1 parseFrom(
			java.nio.ByteBuffer data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static PairingReferenceV1 parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static PairingReferenceV1 parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static PairingReferenceV1 parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}
	public static PairingReferenceV1 parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}
	public static PairingReferenceV1 parseFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static PairingReferenceV1 parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static PairingReferenceV1 parseDelimitedFrom(java.io.InputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}
	public static PairingReferenceV1 parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}
	public static PairingReferenceV1 parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}
	public static PairingReferenceV1 parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}
	public static Builder newBuilder(PairingReferenceV1 prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					PairingReferenceV1, Builder> implements
			PairingReferenceV1OrBuilder {
		// Construct using PairingReferenceV1.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}


		/**
		 * <code>uint32 version = 1;</code>
		 */
		public int getVersion() {
			return instance.getVersion();
		}
		/**
		 * <code>uint32 version = 1;</code>
		 */
		public Builder setVersion(int value) {
			copyOnWrite();
			instance.setVersion(value);
			return this;
		}
		/**
		 * <code>uint32 version = 1;</code>
		 */
		public Builder clearVersion() {
			copyOnWrite();
			instance.clearVersion();
			return this;
		}

		/**
		 * <code>string relay_url = 2;</code>
		 */
		@Override
		public java.lang.String getRelayUrl() {
			return instance.getRelayUrl();
		}
		/**
		 * <code>string relay_url = 2;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
				getRelayUrlBytes() {
			return instance.getRelayUrlBytes();
		}
		/**
		 * <code>string relay_url = 2;</code>
		 */
		public Builder setRelayUrl(
				java.lang.String value) {
			copyOnWrite();
			instance.setRelayUrl(value);
			return this;
		}
		/**
		 * <code>string relay_url = 2;</code>
		 */
		public Builder clearRelayUrl() {
			copyOnWrite();
			instance.clearRelayUrl();
			return this;
		}
		/**
		 * <code>string relay_url = 2;</code>
		 */
		public Builder setRelayUrlBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setRelayUrlBytes(value);
			return this;
		}

		/**
		 * <code>string response_id = 3;</code>
		 */
		@Override
		public java.lang.String getResponseId() {
			return instance.getResponseId();
		}
		/**
		 * <code>string response_id = 3;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
				getResponseIdBytes() {
			return instance.getResponseIdBytes();
		}
		/**
		 * <code>string response_id = 3;</code>
		 */
		public Builder setResponseId(
				java.lang.String value) {
			copyOnWrite();
			instance.setResponseId(value);
			return this;
		}
		/**
		 * <code>string response_id = 3;</code>
		 */
		public Builder clearResponseId() {
			copyOnWrite();
			instance.clearResponseId();
			return this;
		}
		/**
		 * <code>string response_id = 3;</code>
		 */
		public Builder setResponseIdBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setResponseIdBytes(value);
			return this;
		}

		/**
		 * <code>string invite_delivery_id = 4;</code>
		 */
		@Override
		public java.lang.String getInviteDeliveryId() {
			return instance.getInviteDeliveryId();
		}
		/**
		 * <code>string invite_delivery_id = 4;</code>
		 */
		@Override
		public com.google.protobuf.ByteString
				getInviteDeliveryIdBytes() {
			return instance.getInviteDeliveryIdBytes();
		}
		/**
		 * <code>string invite_delivery_id = 4;</code>
		 */
		public Builder setInviteDeliveryId(
				java.lang.String value) {
			copyOnWrite();
			instance.setInviteDeliveryId(value);
			return this;
		}
		/**
		 * <code>string invite_delivery_id = 4;</code>
		 */
		public Builder clearInviteDeliveryId() {
			copyOnWrite();
			instance.clearInviteDeliveryId();
			return this;
		}
		/**
		 * <code>string invite_delivery_id = 4;</code>
		 */
		public Builder setInviteDeliveryIdBytes(
				com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setInviteDeliveryIdBytes(value);
			return this;
		}

		/**
		 * <code>bytes invite_delivery_secret = 5;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getInviteDeliverySecret() {
			return instance.getInviteDeliverySecret();
		}
		/**
		 * <code>bytes invite_delivery_secret = 5;</code>
		 */
		public Builder setInviteDeliverySecret(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setInviteDeliverySecret(value);
			return this;
		}
		/**
		 * <code>bytes invite_delivery_secret = 5;</code>
		 */
		public Builder clearInviteDeliverySecret() {
			copyOnWrite();
			instance.clearInviteDeliverySecret();
			return this;
		}

		/**
		 * <code>bytes invite_delivery_capability = 6;</code>
		 */
		@Override
		public com.google.protobuf.ByteString getInviteDeliveryCapability() {
			return instance.getInviteDeliveryCapability();
		}
		/**
		 * <code>bytes invite_delivery_capability = 6;</code>
		 */
		public Builder setInviteDeliveryCapability(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setInviteDeliveryCapability(value);
			return this;
		}
		/**
		 * <code>bytes invite_delivery_capability = 6;</code>
		 */
		public Builder clearInviteDeliveryCapability() {
			copyOnWrite();
			instance.clearInviteDeliveryCapability();
			return this;
		}

		/**
		 * <code>int64 expires_at_epoch_ms = 7;</code>
		 */
		@Override
		public long getExpiresAtEpochMs() {
			return instance.getExpiresAtEpochMs();
		}
		/**
		 * <code>int64 expires_at_epoch_ms = 7;</code>
		 */
		public Builder setExpiresAtEpochMs(long value) {
			copyOnWrite();
			instance.setExpiresAtEpochMs(value);
			return this;
		}
		/**
		 * <code>int64 expires_at_epoch_ms = 7;</code>
		 */
		public Builder clearExpiresAtEpochMs() {
			copyOnWrite();
			instance.clearExpiresAtEpochMs();
			return this;
		}

	}
	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	public final java.lang.Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			java.lang.Object arg0, java.lang.Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE: {
				return new PairingReferenceV1();
			}
			case NEW_BUILDER: {
				return new Builder();
			}
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {
						"version_",
						"relayUrl_",
						"responseId_",
						"inviteDeliveryId_",
						"inviteDeliverySecret_",
						"inviteDeliveryCapability_",
						"expiresAtEpochMs_",
				};
				java.lang.String info =
						"\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
						"\u0003\u0208\u0004\u0208\u0005\n\u0006\n\u0007\u0002";
				return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE: {
				return DEFAULT_INSTANCE;
			}
			case GET_PARSER: {
				com.google.protobuf.Parser<PairingReferenceV1> parser = PARSER;
				if (parser == null) {
					synchronized (PairingReferenceV1.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new DefaultInstanceBasedParser<PairingReferenceV1>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED: {
				return (byte) 1;
			}
		}
		// any other method, including SET_MEMOIZED_IS_INITIALIZED, is not supported
		throw null;
	}


	private static final PairingReferenceV1 DEFAULT_INSTANCE;
	static {
		PairingReferenceV1 defaultInstance = new PairingReferenceV1();
		// New instances are implicitly immutable so no need to make
		// immutable.
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
			PairingReferenceV1.class, defaultInstance);
	}

	public static PairingReferenceV1 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<PairingReferenceV1> PARSER;

	public static com.google.protobuf.Parser<PairingReferenceV1> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
