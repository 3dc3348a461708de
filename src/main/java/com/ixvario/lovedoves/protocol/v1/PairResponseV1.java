package com.ixvario.lovedoves.protocol.v1;

public final class PairResponseV1 extends
    com.google.protobuf.GeneratedMessageLite<
        PairResponseV1, PairResponseV1.Builder> implements
    PairResponseV1OrBuilder {
  private PairResponseV1() {
    inviteId_ = "";
    inviteNonce_ = com.google.protobuf.ByteString.EMPTY;
    displayName_ = "";
  }
  private int bitField0_;
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  /**
   * <code>uint32 version = 1;</code>
   * @return The version.
   */
  @java.lang.Override
  public int getVersion() {
    return version_;
  }
  /**
   * <code>uint32 version = 1;</code>
   * @param value The version to set.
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

  public static final int INVITE_ID_FIELD_NUMBER = 2;
  private java.lang.String inviteId_;
  /**
   * <code>string invite_id = 2;</code>
   * @return The inviteId.
   */
  @java.lang.Override
  public java.lang.String getInviteId() {
    return inviteId_;
  }
  /**
   * <code>string invite_id = 2;</code>
   * @return The bytes for inviteId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getInviteIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(inviteId_);
  }
  /**
   * <code>string invite_id = 2;</code>
   * @param value The inviteId to set.
   */
  private void setInviteId(
      java.lang.String value) {
    value.getClass();
  
    inviteId_ = value;
  }
  /**
   * <code>string invite_id = 2;</code>
   */
  private void clearInviteId() {
    
    inviteId_ = getDefaultInstance().getInviteId();
  }
  /**
   * <code>string invite_id = 2;</code>
   * @param value The bytes for inviteId to set.
   */
  private void setInviteIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    inviteId_ = value.toStringUtf8();
    
  }

  public static final int INVITE_NONCE_FIELD_NUMBER = 3;
  private com.google.protobuf.ByteString inviteNonce_;
  /**
   * <code>bytes invite_nonce = 3;</code>
   * @return The inviteNonce.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getInviteNonce() {
    return inviteNonce_;
  }
  /**
   * <code>bytes invite_nonce = 3;</code>
   * @param value The inviteNonce to set.
   */
  private void setInviteNonce(com.google.protobuf.ByteString value) {
    value.getClass();
  
    inviteNonce_ = value;
  }
  /**
   * <code>bytes invite_nonce = 3;</code>
   */
  private void clearInviteNonce() {
    
    
    inviteNonce_ = getDefaultInstance().getInviteNonce();
  }

  public static final int DISPLAY_NAME_FIELD_NUMBER = 4;
  private java.lang.String displayName_;
  /**
   * <code>string display_name = 4;</code>
   * @return The displayName.
   */
  @java.lang.Override
  public java.lang.String getDisplayName() {
    return displayName_;
  }
  /**
   * <code>string display_name = 4;</code>
   * @return The bytes for displayName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDisplayNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(displayName_);
  }
  /**
   * <code>string display_name = 4;</code>
   * @param value The displayName to set.
   */
  private void setDisplayName(
      java.lang.String value) {
    value.getClass();
  
    displayName_ = value;
  }
  /**
   * <code>string display_name = 4;</code>
   */
  private void clearDisplayName() {
    
    displayName_ = getDefaultInstance().getDisplayName();
  }
  /**
   * <code>string display_name = 4;</code>
   * @param value The bytes for displayName to set.
   */
  private void setDisplayNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    displayName_ = value.toStringUtf8();
    
  }

  public static final int PRE_KEY_BUNDLE_FIELD_NUMBER = 5;
  private com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 preKeyBundle_;
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  @java.lang.Override
  public boolean hasPreKeyBundle() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 getPreKeyBundle() {
    return preKeyBundle_ == null ? com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1.getDefaultInstance() : preKeyBundle_;
  }
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  private void setPreKeyBundle(com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 value) {
    value.getClass();
    preKeyBundle_ = value;
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePreKeyBundle(com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 value) {
    value.getClass();
    if (preKeyBundle_ != null &&
        preKeyBundle_ != com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1.getDefaultInstance()) {
      preKeyBundle_ =
        com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1.newBuilder(preKeyBundle_).mergeFrom(value).buildPartial();
    } else {
      preKeyBundle_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  private void clearPreKeyBundle() {  preKeyBundle_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int MAILBOX_FIELD_NUMBER = 6;
  private com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 mailbox_;
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  @java.lang.Override
  public boolean hasMailbox() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 getMailbox() {
    return mailbox_ == null ? com.ixvario.lovedoves.protocol.v1.MailboxWriteV1.getDefaultInstance() : mailbox_;
  }
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  private void setMailbox(com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 value) {
    value.getClass();
    mailbox_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeMailbox(com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 value) {
    value.getClass();
    if (mailbox_ != null &&
        mailbox_ != com.ixvario.lovedoves.protocol.v1.MailboxWriteV1.getDefaultInstance()) {
      mailbox_ =
        com.ixvario.lovedoves.protocol.v1.MailboxWriteV1.newBuilder(mailbox_).mergeFrom(value).buildPartial();
    } else {
      mailbox_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  private void clearMailbox() {  mailbox_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.ixvario.lovedoves.protocol.v1.PairResponseV1 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          com.ixvario.lovedoves.protocol.v1.PairResponseV1, Builder> implements
      com.ixvario.lovedoves.protocol.v1.PairResponseV1OrBuilder {
    // Construct using PairResponseV1.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>uint32 version = 1;</code>
     * @return The version.
     */
    @java.lang.Override
    public int getVersion() {
      return instance.getVersion();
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
     * <code>uint32 version = 1;</code>
     * @param value The version to set.
     */
    public Builder setVersion(int value) {
      copyOnWrite();
      instance.setVersion(value);
      return this;
    }

    /**
     * <code>string invite_id = 2;</code>
     * @return The inviteId.
     */
    @java.lang.Override
    public java.lang.String getInviteId() {
      return instance.getInviteId();
    }
    /**
     * <code>string invite_id = 2;</code>
     * @return The bytes for inviteId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getInviteIdBytes() {
      return instance.getInviteIdBytes();
    }
    /**
     * <code>string invite_id = 2;</code>
     * @param value The inviteId to set.
     */
    public Builder setInviteId(
        java.lang.String value) {
      copyOnWrite();
      instance.setInviteId(value);
      return this;
    }
    /**
     * <code>string invite_id = 2;</code>
     */
    public Builder clearInviteId() {
      copyOnWrite();
      instance.clearInviteId();
      return this;
    }
    /**
     * <code>string invite_id = 2;</code>
     * @param value The bytes for inviteId to set.
     */
    public Builder setInviteIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInviteIdBytes(value);
      return this;
    }

    /**
     * <code>bytes invite_nonce = 3;</code>
     * @return The inviteNonce.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getInviteNonce() {
      return instance.getInviteNonce();
    }
    /**
     * <code>bytes invite_nonce = 3;</code>
     * @param value The inviteNonce to set.
     */
    public Builder setInviteNonce(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setInviteNonce(value);
      return this;
    }
    /**
     * <code>bytes invite_nonce = 3;</code>
     */
    public Builder clearInviteNonce() {
      copyOnWrite();
      instance.clearInviteNonce();
      return this;
    }

    /**
     * <code>string display_name = 4;</code>
     * @return The displayName.
     */
    @java.lang.Override
    public java.lang.String getDisplayName() {
      return instance.getDisplayName();
    }
    /**
     * <code>string display_name = 4;</code>
     * @return The bytes for displayName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDisplayNameBytes() {
      return instance.getDisplayNameBytes();
    }
    /**
     * <code>string display_name = 4;</code>
     * @param value The displayName to set.
     */
    public Builder setDisplayName(
        java.lang.String value) {
      copyOnWrite();
      instance.setDisplayName(value);
      return this;
    }
    /**
     * <code>string display_name = 4;</code>
     */
    public Builder clearDisplayName() {
      copyOnWrite();
      instance.clearDisplayName();
      return this;
    }
    /**
     * <code>string display_name = 4;</code>
     * @param value The bytes for displayName to set.
     */
    public Builder setDisplayNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDisplayNameBytes(value);
      return this;
    }

    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    @java.lang.Override
    public boolean hasPreKeyBundle() {
      return instance.hasPreKeyBundle();
    }
    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 getPreKeyBundle() {
      return instance.getPreKeyBundle();
    }
    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    public Builder setPreKeyBundle(com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 value) {
      copyOnWrite();
      instance.setPreKeyBundle(value);
      return this;
      }
    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    public Builder setPreKeyBundle(
        com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1.Builder builderForValue) {
      copyOnWrite();
      instance.setPreKeyBundle(builderForValue.build());
      return this;
    }
    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    public Builder mergePreKeyBundle(com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 value) {
      copyOnWrite();
      instance.mergePreKeyBundle(value);
      return this;
    }
    /**
     * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
     */
    public Builder clearPreKeyBundle() {  copyOnWrite();
      instance.clearPreKeyBundle();
      return this;
    }

    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    @java.lang.Override
    public boolean hasMailbox() {
      return instance.hasMailbox();
    }
    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 getMailbox() {
      return instance.getMailbox();
    }
    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    public Builder setMailbox(com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 value) {
      copyOnWrite();
      instance.setMailbox(value);
      return this;
      }
    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    public Builder setMailbox(
        com.ixvario.lovedoves.protocol.v1.MailboxWriteV1.Builder builderForValue) {
      copyOnWrite();
      instance.setMailbox(builderForValue.build());
      return this;
    }
    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    public Builder mergeMailbox(com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 value) {
      copyOnWrite();
      instance.mergeMailbox(value);
      return this;
    }
    /**
     * <code>MailboxWriteV1 mailbox = 6;</code>
     */
    public Builder clearMailbox() {  copyOnWrite();
      instance.clearMailbox();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.ixvario.lovedoves.protocol.v1.PairResponseV1();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "version_",
            "inviteId_",
            "inviteNonce_",
            "displayName_",
            "preKeyBundle_",
            "mailbox_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
              "\u0003\n\u0004\u0208\u0005\u1009\u0000\u0006\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.PairResponseV1> parser = PARSER;
        if (parser == null) {
          synchronized (com.ixvario.lovedoves.protocol.v1.PairResponseV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.ixvario.lovedoves.protocol.v1.PairResponseV1>(
                      DEFAULT_INSTANCE);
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
    throw null;
  }


  private static final com.ixvario.lovedoves.protocol.v1.PairResponseV1 DEFAULT_INSTANCE;
  static {
    PairResponseV1 defaultInstance = new PairResponseV1();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PairResponseV1.class, defaultInstance);
  }

  public static com.ixvario.lovedoves.protocol.v1.PairResponseV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.PairResponseV1> PARSER;

  public static com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.PairResponseV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
