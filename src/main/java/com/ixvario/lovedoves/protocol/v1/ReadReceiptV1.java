package com.ixvario.lovedoves.protocol.v1;

/**
 * Batch acknowledgment that some messages were read.
 */
public final class ReadReceiptV1 extends
    com.google.protobuf.GeneratedMessageLite<
        ReadReceiptV1, ReadReceiptV1.Builder> implements
    ReadReceiptV1OrBuilder {
  private ReadReceiptV1() {
    messageIds_ = emptyProtobufList();
  }
  public static final int MESSAGE_IDS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> messageIds_;
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @return A list containing the messageIds.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getMessageIdsList() {
    return messageIds_;
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @return The count of messageIds.
   */
  @java.lang.Override
  public int getMessageIdsCount() {
    return messageIds_.size();
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param index The index of the element to return.
   * @return The messageIds at the given index.
   */
  @java.lang.Override
  public java.lang.String getMessageIds(int index) {
    return messageIds_.get(index);
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the messageIds at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMessageIdsBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        messageIds_.get(index));
  }
  private void ensureMessageIdsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = messageIds_;
    if (!tmp.isModifiable()) {
      messageIds_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
    }
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param index The index to set the value at.
   * @param value The messageIds to set.
   */
  private void setMessageIds(
      int index, java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureMessageIdsIsMutable();
    messageIds_.set(index, value);
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param value The messageIds to add.
   */
  private void addMessageIds(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();
  ensureMessageIdsIsMutable();
    messageIds_.add(value);
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param values The messageIds to add.
   */
  private void addAllMessageIds(
      java.lang.Iterable<java.lang.String> values) {
    ensureMessageIdsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, messageIds_);
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   */
  private void clearMessageIds() {
    messageIds_ = emptyProtobufList();
  }
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param value The bytes of the messageIds to add.
   */
  private void addMessageIdsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureMessageIdsIsMutable();
    messageIds_.add(value.toStringUtf8());
  }

  public static final int READ_AT_EPOCH_MS_FIELD_NUMBER = 2;
  private long readAtEpochMs_;
  /**
   * <pre>
   * Epoch milliseconds when the recipient read the messages
   * </pre>
   *
   * <code>int64 read_at_epoch_ms = 2;</code>
   * @return The readAtEpochMs.
   */
  @java.lang.Override
  public long getReadAtEpochMs() {
    return readAtEpochMs_;
  }
  /**
   * <pre>
   * Epoch milliseconds when the recipient read the messages
   * </pre>
   *
   * <code>int64 read_at_epoch_ms = 2;</code>
   * @param value The readAtEpochMs to set.
   */
  private void setReadAtEpochMs(long value) {
    
    readAtEpochMs_ = value;
  }
  /**
   * <pre>
   * Epoch milliseconds when the recipient read the messages
   * </pre>
   *
   * <code>int64 read_at_epoch_ms = 2;</code>
   */
  private void clearReadAtEpochMs() {

    readAtEpochMs_ = 0L;
  }

  public static ReadReceiptV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReadReceiptV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReadReceiptV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReadReceiptV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReadReceiptV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReadReceiptV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReadReceiptV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReadReceiptV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReadReceiptV1 parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ReadReceiptV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReadReceiptV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReadReceiptV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ReadReceiptV1 prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@link ReadReceiptV1}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ReadReceiptV1, Builder> implements
      ReadReceiptV1OrBuilder {
    // Construct using com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @return A list containing the messageIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getMessageIdsList() {
      return java.util.Collections.unmodifiableList(
          instance.getMessageIdsList());
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @return The count of messageIds.
     */
    @java.lang.Override
    public int getMessageIdsCount() {
      return instance.getMessageIdsCount();
    }/**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param index The index of the element to return.
     * @return The messageIds at the given index.
     */
    @java.lang.Override
    public java.lang.String getMessageIds(int index) {
      return instance.getMessageIds(index);
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param index The index of the value to return.
     * @return The bytes of the messageIds at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageIdsBytes(int index) {
      return instance.getMessageIdsBytes(index);
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param index The index to set the value at.
     * @param value The messageIds to set.
     * @return This builder for chaining.
     */
    public Builder setMessageIds(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setMessageIds(index, value);
      return this;
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param value The messageIds to add.
     * @return This builder for chaining.
     */
    public Builder addMessageIds(
        java.lang.String value) {
      copyOnWrite();
      instance.addMessageIds(value);
      return this;
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param values The messageIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllMessageIds(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllMessageIds(values);
      return this;
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessageIds() {
      copyOnWrite();
      instance.clearMessageIds();
      return this;
    }
    /**
     * <pre>
     * List of message IDs the recipient read.
     * </pre>
     *
     * <code>repeated string message_ids = 1;</code>
     * @param value The bytes of the messageIds to add.
     * @return This builder for chaining.
     */
    public Builder addMessageIdsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addMessageIdsBytes(value);
      return this;
    }

    /**
     * <pre>
     * Epoch milliseconds when the recipient read the messages
     * </pre>
     *
     * <code>int64 read_at_epoch_ms = 2;</code>
     * @return The readAtEpochMs.
     */
    @java.lang.Override
    public long getReadAtEpochMs() {
      return instance.getReadAtEpochMs();
    }
    /**
     * <pre>
     * Epoch milliseconds when the recipient read the messages
     * </pre>
     *
     * <code>int64 read_at_epoch_ms = 2;</code>
     * @param value The readAtEpochMs to set.
     * @return This builder for chaining.
     */
    public Builder setReadAtEpochMs(long value) {
      copyOnWrite();
      instance.setReadAtEpochMs(value);
      return this;
    }
    /**
     * <pre>
     * Epoch milliseconds when the recipient read the messages
     * </pre>
     *
     * <code>int64 read_at_epoch_ms = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearReadAtEpochMs() {
      copyOnWrite();
      instance.clearReadAtEpochMs();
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
        return new ReadReceiptV1();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "messageIds_",
            "readAtEpochMs_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u021a\u0002" +
              "\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ReadReceiptV1> parser = PARSER;
        if (parser == null) {
          synchronized (ReadReceiptV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ReadReceiptV1>(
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


  private static final ReadReceiptV1 DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new ReadReceiptV1();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ReadReceiptV1.class, DEFAULT_INSTANCE);
  }

  public static ReadReceiptV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ReadReceiptV1> PARSER;

  public static com.google.protobuf.Parser<ReadReceiptV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
