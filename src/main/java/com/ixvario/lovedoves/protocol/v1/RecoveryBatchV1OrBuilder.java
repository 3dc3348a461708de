package com.ixvario.lovedoves.protocol.v1;

/**
 * Read-only view shared by RecoveryBatchV1 and its Builder, so readers can take either.
 * batch_index is uint32 held in a Java int, so values above 2147483647 read as negative, e.g.
 * 4294967295 reads as -1.
 */
public interface RecoveryBatchV1OrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string recovery_id = 1;</code>
   * @return The recoveryId.
   */
  String getRecoveryId();
  /**
   * <code>string recovery_id = 1;</code>
   * @return The bytes for recoveryId.
   */
  com.google.protobuf.ByteString
      getRecoveryIdBytes();

  /**
   * <code>uint32 batch_index = 2;</code>
   * @return The batchIndex.
   */
  int getBatchIndex();

  /**
   * <code>bool final_batch = 3;</code>
   * @return The finalBatch.
   */
  boolean getFinalBatch();

  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  java.util.List<ConversationEventV1>
      getEventsList();
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  ConversationEventV1 getEvents(int index);
  /**
   * <code>repeated ConversationEventV1 events = 4;</code>
   */
  int getEventsCount();

  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  java.util.List<RecoveryRecordV1>
      getRecordsList();
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  RecoveryRecordV1 getRecords(int index);
  /**
   * <code>repeated RecoveryRecordV1 records = 5;</code>
   */
  int getRecordsCount();
}
