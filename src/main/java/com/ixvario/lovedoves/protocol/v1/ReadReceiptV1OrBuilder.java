package com.ixvario.lovedoves.protocol.v1;

/**
 * Read-only view shared by ReadReceiptV1 and its Builder, so callers can read either without
 * building. getMessageIdsBytes makes a fresh UTF-8 copy on each call, and getReadAtEpochMs returns
 * 0 when the time was never set or was cleared.
 */
public interface ReadReceiptV1OrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @return A list containing the messageIds.
   */
  java.util.List<java.lang.String>
      getMessageIdsList();
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @return The count of messageIds.
   */
  int getMessageIdsCount();
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param index The index of the element to return.
   * @return The messageIds at the given index.
   */
  java.lang.String getMessageIds(int index);
  /**
   * <pre>
   * List of message IDs the recipient read.
   * </pre>
   *
   * <code>repeated string message_ids = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the messageIds at the given index.
   */
  com.google.protobuf.ByteString
      getMessageIdsBytes(int index);

  /**
   * <pre>
   * Epoch milliseconds when the recipient read the messages
   * </pre>
   *
   * <code>int64 read_at_epoch_ms = 2;</code>
   * @return The readAtEpochMs.
   */
  long getReadAtEpochMs();
}
