package com.ixvario.lovedoves.protocol.v1;

public final class RecoveryBatchV1 extends com.google.protobuf.GeneratedMessageLite<
    RecoveryBatchV1, RecoveryBatchV1.Builder> implements
    RecoveryBatchV1OrBuilder {
  private RecoveryBatchV1() {
    recoveryId_ = "";
    events_ = emptyProtobufList();
    records_ = emptyProtobufList();
  }
  public static final int RECOVERY_ID_FIELD_NUMBER = 1;
  private String recoveryId_;
  /**
   * <code>string recovery_id = 1;</code>
   * @return The recoveryId.
   */
  @java.lang.Override
  public String getRecoveryId() {
    return recoveryId_;
  }
  /**
   * <code>string recovery_id = 1;</code>
   * @return The bytes for recoveryId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRecoveryIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(recoveryId_);
  }
  /**
   * <code>string recovery_id = 1;</code>
   * @param value The recoveryId to set.
   */
  private void setRecoveryId(
      String value) {
    value.getClass();
    recoveryId_ = value;
  }
  /**
   * <code>string recovery_id = 1;</code>
   */
  private void clearRecoveryId() {
    recoveryId_ = getDefaultInstance().getRecoveryId();
  }
  /**
   * <code>string recovery_id = 1;</code>
   * @param value The bytes for recoveryId to set.
   */
  private void setRecoveryIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    recoveryId_ = value.toStringUtf8();
  }

  public static final int BATCH_INDEX_FIELD_NUMBER = 2;
  private int batchIndex_;
  /**
   * <code>uint32 batch_index = 2;</code>
   * @return The batchIndex.
   */
  @java.lang.Override
  public int getBatchIndex() {
    return batchIndex_;
  }
  /**
   * <code>uint32 batch_index = 2;</code>
   * @param value The batchIndex to set.
   */
  private void setBatchIndex(int value) {
    
    batchIndex_ = value;
  }
  /**
   * <code>uint32 batch_index = 2;</code>
   */
  private void clearBatchIndex() {
    
    batchIndex_ = 0;
  }

  public static final int FINAL_BATCH_FIELD_NUMBER = 3;
  private boolean finalBatch_;
  /**
   * <code>bool final_batch = 3;</code>
   * @return The finalBatch.
   */
  @java.lang.Override
  public boolean getFinalBatch() {
    return finalBatch_;
  }
  /**
   * <code>bool final_batch = 3;</code>
   * @param value The finalBatch to set.
   */
  private void setFinalBatch(boolean value) {
    
    finalBatch_ = value;
  }
  /**
   * <code>bool final_batch = 3;</code>
   */
  private void clearFinalBatch() {
    
    finalBatch_ = false;
  }

  public static final int EVENTS_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<ConversationEventV1> events_;
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  @java.lang.Override
  public java.util.List<ConversationEventV1> getEventsList() {
    return events_;
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  public java.util.List<? extends ConversationEventV1OrBuilder>
      getEventsOrBuilderList() {
    return events_;
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  @java.lang.Override
  public int getEventsCount() {
    return events_.size();
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  @java.lang.Override
  public ConversationEventV1 getEvents(int index) {
    return events_.get(index);
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  public ConversationEventV1OrBuilder getEventsOrBuilder(
      int index) {
    return events_.get(index);
  }
  private void ensureEventsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<ConversationEventV1> tmp = events_;
    if (!tmp.isModifiable()) {
      events_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void setEvents(
      int index, ConversationEventV1 value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.set(index, value);
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void addEvents(ConversationEventV1 value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.add(value);
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void addEvents(
      int index, ConversationEventV1 value) {
    value.getClass();
  ensureEventsIsMutable();
    events_.add(index, value);
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void addAllEvents(
      Iterable<? extends ConversationEventV1> values) {
    ensureEventsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, events_);
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void clearEvents() {
    events_ = emptyProtobufList();
  }
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  private void removeEvents(int index) {
    ensureEventsIsMutable();
    events_.remove(index);
  }

  public static final int RECORDS_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<RecoveryRecordV1> records_;
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  @java.lang.Override
  public java.util.List<RecoveryRecordV1> getRecordsList() {
    return records_;
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  public java.util.List<? extends RecoveryRecordV1OrBuilder>
      getRecordsOrBuilderList() {
    return records_;
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  @java.lang.Override
  public int getRecordsCount() {
    return records_.size();
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  @java.lang.Override
  public RecoveryRecordV1 getRecords(int index) {
    return records_.get(index);
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  public RecoveryRecordV1OrBuilder getRecordsOrBuilder(
      int index) {
    return records_.get(index);
  }
  private void ensureRecordsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<RecoveryRecordV1> tmp = records_;
    if (!tmp.isModifiable()) {
      records_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void setRecords(
      int index, RecoveryRecordV1 value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.set(index, value);
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void addRecords(RecoveryRecordV1 value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.add(value);
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void addRecords(
      int index, RecoveryRecordV1 value) {
    value.getClass();
  ensureRecordsIsMutable();
    records_.add(index, value);
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void addAllRecords(
      Iterable<? extends RecoveryRecordV1> values) {
    ensureRecordsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, records_);
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void clearRecords() {
    records_ = emptyProtobufList();
  }
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  private void removeRecords(int index) {
    ensureRecordsIsMutable();
    records_.remove(index);
  }

  public static RecoveryBatchV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecoveryBatchV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecoveryBatchV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecoveryBatchV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecoveryBatchV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static RecoveryBatchV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RecoveryBatchV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RecoveryBatchV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RecoveryBatchV1 parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static RecoveryBatchV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static RecoveryBatchV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static RecoveryBatchV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(RecoveryBatchV1 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@code RecoveryBatchV1}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RecoveryBatchV1, Builder> implements
      RecoveryBatchV1OrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string recovery_id = 1;</code>
     * @return The recoveryId.
     */
    @java.lang.Override
    public String getRecoveryId() {
      return instance.getRecoveryId();
    }
    /**
     * <code>string recovery_id = 1;</code>
     * @return The bytes for recoveryId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRecoveryIdBytes() {
      return instance.getRecoveryIdBytes();
    }
    /**
     * <code>string recovery_id = 1;</code>
     * @param value The recoveryId to set.
     * @return This builder for chaining.
     */
    public Builder setRecoveryId(
        String value) {
      copyOnWrite();
      instance.setRecoveryId(value);
      return this;
    }
    /**
     * <code>string recovery_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRecoveryId() {
      copyOnWrite();
      instance.clearRecoveryId();
      return this;
    }
    /**
     * <code>string recovery_id = 1;</code>
     * @param value The bytes for recoveryId to set.
     * @return This builder for chaining.
     */
    public Builder setRecoveryIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRecoveryIdBytes(value);
      return this;
    }

    /**
     * <code>uint32 batch_index = 2;</code>
     * @return The batchIndex.
     */
    @java.lang.Override
    public int getBatchIndex() {
      return instance.getBatchIndex();
    }
    /**
     * <code>uint32 batch_index = 2;</code>
     * @param value The batchIndex to set.
     * @return This builder for chaining.
     */
    public Builder setBatchIndex(int value) {
      copyOnWrite();
      instance.setBatchIndex(value);
      return this;
    }
    /**
     * <code>uint32 batch_index = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatchIndex() {
      copyOnWrite();
      instance.clearBatchIndex();
      return this;
    }

    /**
     * <code>bool final_batch = 3;</code>
     * @return The finalBatch.
     */
    @java.lang.Override
    public boolean getFinalBatch() {
      return instance.getFinalBatch();
    }
    /**
     * <code>bool final_batch = 3;</code>
     * @param value The finalBatch to set.
     * @return This builder for chaining.
     */
    public Builder setFinalBatch(boolean value) {
      copyOnWrite();
      instance.setFinalBatch(value);
      return this;
    }
    /**
     * <code>bool final_batch = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFinalBatch() {
      copyOnWrite();
      instance.clearFinalBatch();
      return this;
    }

    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    @java.lang.Override
    public java.util.List<ConversationEventV1> getEventsList() {
      return java.util.Collections.unmodifiableList(
          instance.getEventsList());
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    @java.lang.Override
    public int getEventsCount() {
      return instance.getEventsCount();}
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    @java.lang.Override
    public ConversationEventV1 getEvents(int index) {
      return instance.getEvents(index);
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder setEvents(
        int index, ConversationEventV1 value) {
      copyOnWrite();
      instance.setEvents(index, value);
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder setEvents(
        int index, ConversationEventV1.Builder builderForValue) {
      copyOnWrite();
      instance.setEvents(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder addEvents(ConversationEventV1 value) {
      copyOnWrite();
      instance.addEvents(value);
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder addEvents(
        int index, ConversationEventV1 value) {
      copyOnWrite();
      instance.addEvents(index, value);
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder addEvents(
        ConversationEventV1.Builder builderForValue) {
      copyOnWrite();
      instance.addEvents(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder addEvents(
        int index, ConversationEventV1.Builder builderForValue) {
      copyOnWrite();
      instance.addEvents(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder addAllEvents(
        Iterable<? extends ConversationEventV1> values) {
      copyOnWrite();
      instance.addAllEvents(values);
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder clearEvents() {
      copyOnWrite();
      instance.clearEvents();
      return this;
    }
    /**
     * <code>repeated ConversationEventV1 events = 4;</code>
     */
    public Builder removeEvents(int index) {
      copyOnWrite();
      instance.removeEvents(index);
      return this;
    }

    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    @java.lang.Override
    public java.util.List<RecoveryRecordV1> getRecordsList() {
      return java.util.Collections.unmodifiableList(
          instance.getRecordsList());
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    @java.lang.Override
    public int getRecordsCount() {
      return instance.getRecordsCount();}
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    @java.lang.Override
    public RecoveryRecordV1 getRecords(int index) {
      return instance.getRecords(index);
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder setRecords(
        int index, RecoveryRecordV1 value) {
      copyOnWrite();
      instance.setRecords(index, value);
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder setRecords(
        int index, RecoveryRecordV1.Builder builderForValue) {
      copyOnWrite();
      instance.setRecords(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder addRecords(RecoveryRecordV1 value) {
      copyOnWrite();
      instance.addRecords(value);
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder addRecords(
        int index, RecoveryRecordV1 value) {
      copyOnWrite();
      instance.addRecords(index, value);
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder addRecords(
        RecoveryRecordV1.Builder builderForValue) {
      copyOnWrite();
      instance.addRecords(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder addRecords(
        int index, RecoveryRecordV1.Builder builderForValue) {
      copyOnWrite();
      instance.addRecords(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder addAllRecords(
        Iterable<? extends RecoveryRecordV1> values) {
      copyOnWrite();
      instance.addAllRecords(values);
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder clearRecords() {
      copyOnWrite();
      instance.clearRecords();
      return this;
    }
    /**
     * <code>repeated RecoveryRecordV1 records = 5;</code>
     */
    public Builder removeRecords(int index) {
      copyOnWrite();
      instance.removeRecords(index);
      return this;
    }

  }
  @SuppressWarnings({"unchecked", "fallthrough"})
  @java.lang.Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new RecoveryBatchV1();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "recoveryId_",
            "batchIndex_",
            "finalBatch_",
            "events_",
            com.ixvario.lovedoves.protocol.v1.ConversationEventV1.class,
            "records_",
            com.ixvario.lovedoves.protocol.v1.RecoveryRecordV1.class,
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u0208\u0002\u000b"
              + "\u0003\u0007\u0004\u001b\u0005\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<RecoveryBatchV1> parser = PARSER;
        if (parser == null) {
          synchronized (RecoveryBatchV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<RecoveryBatchV1>(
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


  private static final RecoveryBatchV1 DEFAULT_INSTANCE;
  static {
    RecoveryBatchV1 defaultInstance = new RecoveryBatchV1();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RecoveryBatchV1.class, defaultInstance);
  }

  public static RecoveryBatchV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RecoveryBatchV1> PARSER;

  public static com.google.protobuf.Parser<RecoveryBatchV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
