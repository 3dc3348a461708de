package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf lite message for a single conversation event with a oneof payload.
 */
public final class ConversationEventV1 extends
    GeneratedMessageLite<ConversationEventV1, ConversationEventV1.Builder> implements
    ConversationEventV1OrBuilder {
  private ConversationEventV1() {
  }
  public enum PayloadCase
      implements AbstractMessageLite.InternalOneOfEnum {
    TEXT(10),
    PHOTO(11),
    DELIVERY_RECEIPT(12),
    PAIR_CONFIRMATION(13),
    RECOVERY_MANIFEST(14),
    RECOVERY_BATCH(15),
    DEVICE_REVOCATION(16),
    VIDEO(17),
    READ_RECEIPT(18),
    VOICE(19),
    MESSAGE_MUTATION(20),
    PAYLOAD_NOT_SET(0);
    private final int value;
    private PayloadCase(int value) {
      this.value = value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PayloadCase valueOf(int value) {
      return forNumber(value);
    }

    public static PayloadCase forNumber(int value) {
      switch (value) {
        case 10: return TEXT;
        case 11: return PHOTO;
        case 12: return DELIVERY_RECEIPT;
        case 13: return PAIR_CONFIRMATION;
        case 14: return RECOVERY_MANIFEST;
        case 15: return RECOVERY_BATCH;
        case 16: return DEVICE_REVOCATION;
        case 17: return VIDEO;
        case 18: return READ_RECEIPT;
        case 19: return VOICE;
        case 20: return MESSAGE_MUTATION;
        case 0: return PAYLOAD_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  private int payloadCase_ = 0;
  private java.lang.Object payload_;
  @java.lang.Override
  public PayloadCase
  getPayloadCase() {
    return PayloadCase.forNumber(
        payloadCase_);
  }

  private void clearPayload() {
    payloadCase_ = 0;
    payload_ = null;
  }

  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  @java.lang.Override
  public int getVersion() {
    return version_;
  }
  private void setVersion(int value) {

    version_ = value;
  }
  private void clearVersion() {

    version_ = 0;
  }

  public static final int EVENT_ID_FIELD_NUMBER = 2;
  private java.lang.String eventId_ = "";
  @java.lang.Override
  public java.lang.String getEventId() {
    return eventId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEventIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(eventId_);
  }
  private void setEventId(
      java.lang.String value) {
    value.getClass();
  
    eventId_ = value;
  }
  private void clearEventId() {
    
    eventId_ = getDefaultInstance().getEventId();
  }
  private void setEventIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    eventId_ = value.toStringUtf8();
    
  }

  public static final int CREATED_AT_EPOCH_MS_FIELD_NUMBER = 3;
  private long createdAtEpochMs_;
  @java.lang.Override
  public long getCreatedAtEpochMs() {
    return createdAtEpochMs_;
  }
  private void setCreatedAtEpochMs(long value) {
    
    createdAtEpochMs_ = value;
  }
  private void clearCreatedAtEpochMs() {
    
    createdAtEpochMs_ = 0L;
  }

  public static final int REPLY_TO_EVENT_ID_FIELD_NUMBER = 4;
  private java.lang.String replyToEventId_ = "";
  @java.lang.Override
  public java.lang.String getReplyToEventId() {
    return replyToEventId_;
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getReplyToEventIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(replyToEventId_);
  }
  private void setReplyToEventId(
      java.lang.String value) {
    value.getClass();
  
    replyToEventId_ = value;
  }
  private void clearReplyToEventId() {
    
    replyToEventId_ = getDefaultInstance().getReplyToEventId();
  }
  private void setReplyToEventIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    replyToEventId_ = value.toStringUtf8();
    
  }

  public static final int PINNED_FIELD_NUMBER = 5;
  private boolean pinned_;
  @java.lang.Override
  public boolean getPinned() {
    return pinned_;
  }
  private void setPinned(boolean value) {
    
    pinned_ = value;
  }
  private void clearPinned() {
    
    pinned_ = false;
  }

  public static final int EDITED_AT_EPOCH_MS_FIELD_NUMBER = 6;
  private long editedAtEpochMs_;
  @java.lang.Override
  public long getEditedAtEpochMs() {
    return editedAtEpochMs_;
  }
  private void setEditedAtEpochMs(long value) {
    
    editedAtEpochMs_ = value;
  }
  private void clearEditedAtEpochMs() {
    
    editedAtEpochMs_ = 0L;
  }

  public static final int PIN_UPDATED_AT_EPOCH_MS_FIELD_NUMBER = 7;
  private long pinUpdatedAtEpochMs_;
  @java.lang.Override
  public long getPinUpdatedAtEpochMs() {
    return pinUpdatedAtEpochMs_;
  }
  private void setPinUpdatedAtEpochMs(long value) {
    
    pinUpdatedAtEpochMs_ = value;
  }
  private void clearPinUpdatedAtEpochMs() {
    
    pinUpdatedAtEpochMs_ = 0L;
  }

  public static final int TEXT_FIELD_NUMBER = 10;
  @java.lang.Override
  public boolean hasText() {
    return payloadCase_ == 10;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.TextMessageV1 getText() {
    if (payloadCase_ == 10) {
       return (com.ixvario.lovedoves.protocol.v1.TextMessageV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.TextMessageV1.getDefaultInstance();
  }
  private void setText(com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 10;
  }
  private void clearText() {
    if (payloadCase_ == 10) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeText(com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
    value.getClass();
  if (payloadCase_ == 10
        && payload_ != com.ixvario.lovedoves.protocol.v1.TextMessageV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.TextMessageV1.newBuilder((com.ixvario.lovedoves.protocol.v1.TextMessageV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 10;
  }

  public static final int PHOTO_FIELD_NUMBER = 11;
  @java.lang.Override
  public boolean hasPhoto() {
    return payloadCase_ == 11;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 getPhoto() {
    if (payloadCase_ == 11) {
       return (com.ixvario.lovedoves.protocol.v1.PhotoMessageV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.PhotoMessageV1.getDefaultInstance();
  }
  private void setPhoto(com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 11;
  }
  private void clearPhoto() {
    if (payloadCase_ == 11) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePhoto(com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
    value.getClass();
  if (payloadCase_ == 11
        && payload_ != com.ixvario.lovedoves.protocol.v1.PhotoMessageV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.PhotoMessageV1.newBuilder((com.ixvario.lovedoves.protocol.v1.PhotoMessageV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 11;
  }

  public static final int DELIVERY_RECEIPT_FIELD_NUMBER = 12;
  @java.lang.Override
  public boolean hasDeliveryReceipt() {
    return payloadCase_ == 12;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 getDeliveryReceipt() {
    if (payloadCase_ == 12) {
       return (com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.getDefaultInstance();
  }
  private void setDeliveryReceipt(com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 12;
  }
  private void clearDeliveryReceipt() {
    if (payloadCase_ == 12) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeDeliveryReceipt(com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
    value.getClass();
  if (payloadCase_ == 12
        && payload_ != com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.newBuilder((com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 12;
  }

  public static final int PAIR_CONFIRMATION_FIELD_NUMBER = 13;
  @java.lang.Override
  public boolean hasPairConfirmation() {
    return payloadCase_ == 13;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 getPairConfirmation() {
    if (payloadCase_ == 13) {
       return (com.ixvario.lovedoves.protocol.v1.PairConfirmationV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.PairConfirmationV1.getDefaultInstance();
  }
  private void setPairConfirmation(com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 13;
  }
  private void clearPairConfirmation() {
    if (payloadCase_ == 13) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePairConfirmation(com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
    value.getClass();
  if (payloadCase_ == 13
        && payload_ != com.ixvario.lovedoves.protocol.v1.PairConfirmationV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.PairConfirmationV1.newBuilder((com.ixvario.lovedoves.protocol.v1.PairConfirmationV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 13;
  }

  public static final int RECOVERY_MANIFEST_FIELD_NUMBER = 14;
  @java.lang.Override
  public boolean hasRecoveryManifest() {
    return payloadCase_ == 14;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 getRecoveryManifest() {
    if (payloadCase_ == 14) {
       return (com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1.getDefaultInstance();
  }
  private void setRecoveryManifest(com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 14;
  }
  private void clearRecoveryManifest() {
    if (payloadCase_ == 14) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeRecoveryManifest(com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
    value.getClass();
  if (payloadCase_ == 14
        && payload_ != com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1.newBuilder((com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 14;
  }

  public static final int RECOVERY_BATCH_FIELD_NUMBER = 15;
  @java.lang.Override
  public boolean hasRecoveryBatch() {
    return payloadCase_ == 15;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 getRecoveryBatch() {
    if (payloadCase_ == 15) {
       return (com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1.getDefaultInstance();
  }
  private void setRecoveryBatch(com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 15;
  }
  private void clearRecoveryBatch() {
    if (payloadCase_ == 15) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeRecoveryBatch(com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
    value.getClass();
  if (payloadCase_ == 15
        && payload_ != com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1.newBuilder((com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 15;
  }

  public static final int DEVICE_REVOCATION_FIELD_NUMBER = 16;
  @java.lang.Override
  public boolean hasDeviceRevocation() {
    return payloadCase_ == 16;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 getDeviceRevocation() {
    if (payloadCase_ == 16) {
       return (com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.getDefaultInstance();
  }
  private void setDeviceRevocation(com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 16;
  }
  private void clearDeviceRevocation() {
    if (payloadCase_ == 16) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeDeviceRevocation(com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
    value.getClass();
  if (payloadCase_ == 16
        && payload_ != com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.newBuilder((com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 16;
  }

  public static final int VIDEO_FIELD_NUMBER = 17;
  @java.lang.Override
  public boolean hasVideo() {
    return payloadCase_ == 17;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.VideoMessageV1 getVideo() {
    if (payloadCase_ == 17) {
       return (com.ixvario.lovedoves.protocol.v1.VideoMessageV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.VideoMessageV1.getDefaultInstance();
  }
  private void setVideo(com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 17;
  }
  private void clearVideo() {
    if (payloadCase_ == 17) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeVideo(com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
    value.getClass();
  if (payloadCase_ == 17
        && payload_ != com.ixvario.lovedoves.protocol.v1.VideoMessageV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.VideoMessageV1.newBuilder((com.ixvario.lovedoves.protocol.v1.VideoMessageV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 17;
  }

  public static final int READ_RECEIPT_FIELD_NUMBER = 18;
  @java.lang.Override
  @java.lang.Deprecated
  public boolean hasReadReceipt() {
    return payloadCase_ == 18;
  }
  @java.lang.Override
  @java.lang.Deprecated
  public com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 getReadReceipt() {
    if (payloadCase_ == 18) {
       return (com.ixvario.lovedoves.protocol.v1.ReadReceiptV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.getDefaultInstance();
  }
  private void setReadReceipt(com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 18;
  }
  private void clearReadReceipt() {
    if (payloadCase_ == 18) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeReadReceipt(com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
    value.getClass();
  if (payloadCase_ == 18
        && payload_ != com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.newBuilder((com.ixvario.lovedoves.protocol.v1.ReadReceiptV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 18;
  }

  public static final int VOICE_FIELD_NUMBER = 19;
  @java.lang.Override
  public boolean hasVoice() {
    return payloadCase_ == 19;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 getVoice() {
    if (payloadCase_ == 19) {
       return (com.ixvario.lovedoves.protocol.v1.VoiceMessageV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.VoiceMessageV1.getDefaultInstance();
  }
  private void setVoice(com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 19;
  }
  private void clearVoice() {
    if (payloadCase_ == 19) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeVoice(com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
    value.getClass();
  if (payloadCase_ == 19
        && payload_ != com.ixvario.lovedoves.protocol.v1.VoiceMessageV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.VoiceMessageV1.newBuilder((com.ixvario.lovedoves.protocol.v1.VoiceMessageV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 19;
  }

  public static final int MESSAGE_MUTATION_FIELD_NUMBER = 20;
  @java.lang.Override
  public boolean hasMessageMutation() {
    return payloadCase_ == 20;
  }
  @java.lang.Override
  public com.ixvario.lovedoves.protocol.v1.MessageMutationV1 getMessageMutation() {
    if (payloadCase_ == 20) {
       return (com.ixvario.lovedoves.protocol.v1.MessageMutationV1) payload_;
    }
    return com.ixvario.lovedoves.protocol.v1.MessageMutationV1.getDefaultInstance();
  }
  private void setMessageMutation(com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
    value.getClass();
  payload_ = value;
    payloadCase_ = 20;
  }
  private void clearMessageMutation() {
    if (payloadCase_ == 20) {
      payloadCase_ = 0;
      payload_ = null;
    }
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeMessageMutation(com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
    value.getClass();
  if (payloadCase_ == 20
        && payload_ != com.ixvario.lovedoves.protocol.v1.MessageMutationV1.getDefaultInstance()) {
      payload_ = com.ixvario.lovedoves.protocol.v1.MessageMutationV1.newBuilder((com.ixvario.lovedoves.protocol.v1.MessageMutationV1) payload_)
          .mergeFrom(value).buildPartial();
    } else {
      payload_ = value;
    }
    payloadCase_ = 20;
  }

  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.ixvario.lovedoves.protocol.v1.ConversationEventV1 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  // Static mutators the Builder applies to its copy-on-write instance.
  public static void mergeRecoveryManifestOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
    message.mergeRecoveryManifest(value);
  }

  public static void mergeTextOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
    message.mergeText(value);
  }

  public static void mergeVideoOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
    message.mergeVideo(value);
  }

  public static void mergeVoiceOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
    message.mergeVoice(value);
  }

  public static void setCreatedAtEpochMsOf(ConversationEventV1 message, long value) {
    message.setCreatedAtEpochMs(value);
  }

  public static void setDeliveryReceiptOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
    message.setDeliveryReceipt(value);
  }

  public static void setDeviceRevocationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
    message.setDeviceRevocation(value);
  }

  public static void setEditedAtEpochMsOf(ConversationEventV1 message, long value) {
    message.setEditedAtEpochMs(value);
  }

  public static void setEventIdOf(ConversationEventV1 message, java.lang.String value) {
    message.setEventId(value);
  }

  public static void setEventIdBytesOf(ConversationEventV1 message,
      com.google.protobuf.ByteString value) {
    message.setEventIdBytes(value);
  }

  public static void setMessageMutationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
    message.setMessageMutation(value);
  }

  public static void setPairConfirmationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
    message.setPairConfirmation(value);
  }

  public static void setPhotoOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
    message.setPhoto(value);
  }

  public static void setPinUpdatedAtEpochMsOf(ConversationEventV1 message, long value) {
    message.setPinUpdatedAtEpochMs(value);
  }

  public static void setPinnedOf(ConversationEventV1 message, boolean value) {
    message.setPinned(value);
  }

  public static void setReadReceiptOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
    message.setReadReceipt(value);
  }

  public static void setRecoveryBatchOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
    message.setRecoveryBatch(value);
  }

  public static void setRecoveryManifestOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
    message.setRecoveryManifest(value);
  }

  public static void setReplyToEventIdOf(ConversationEventV1 message, java.lang.String value) {
    message.setReplyToEventId(value);
  }

  public static void setReplyToEventIdBytesOf(ConversationEventV1 message,
      com.google.protobuf.ByteString value) {
    message.setReplyToEventIdBytes(value);
  }

  public static void setTextOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
    message.setText(value);
  }

  public static void setVersionOf(int value, ConversationEventV1 message) {
    message.setVersion(value);
  }

  public static void setVideoOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
    message.setVideo(value);
  }

  public static void setVoiceOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
    message.setVoice(value);
  }

  public static ConversationEventV1 defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void clearCreatedAtEpochMsOf(ConversationEventV1 message) {
    message.clearCreatedAtEpochMs();
  }

  public static void clearDeliveryReceiptOf(ConversationEventV1 message) {
    message.clearDeliveryReceipt();
  }

  public static void clearDeviceRevocationOf(ConversationEventV1 message) {
    message.clearDeviceRevocation();
  }

  public static void clearEditedAtEpochMsOf(ConversationEventV1 message) {
    message.clearEditedAtEpochMs();
  }

  public static void clearEventIdOf(ConversationEventV1 message) {
    message.clearEventId();
  }

  public static void clearMessageMutationOf(ConversationEventV1 message) {
    message.clearMessageMutation();
  }

  public static void clearPairConfirmationOf(ConversationEventV1 message) {
    message.clearPairConfirmation();
  }

  public static void clearPayloadOf(ConversationEventV1 message) {
    message.clearPayload();
  }

  public static void clearPhotoOf(ConversationEventV1 message) {
    message.clearPhoto();
  }

  public static void clearPinUpdatedAtEpochMsOf(ConversationEventV1 message) {
    message.clearPinUpdatedAtEpochMs();
  }

  public static void clearPinnedOf(ConversationEventV1 message) {
    message.clearPinned();
  }

  public static void clearReadReceiptOf(ConversationEventV1 message) {
    message.clearReadReceipt();
  }

  public static void clearRecoveryBatchOf(ConversationEventV1 message) {
    message.clearRecoveryBatch();
  }

  public static void clearRecoveryManifestOf(ConversationEventV1 message) {
    message.clearRecoveryManifest();
  }

  public static void clearReplyToEventIdOf(ConversationEventV1 message) {
    message.clearReplyToEventId();
  }

  public static void clearTextOf(ConversationEventV1 message) {
    message.clearText();
  }

  public static void clearVersionOf(ConversationEventV1 message) {
    message.clearVersion();
  }

  public static void clearVideoOf(ConversationEventV1 message) {
    message.clearVideo();
  }

  public static void clearVoiceOf(ConversationEventV1 message) {
    message.clearVoice();
  }

  public static void mergeDeliveryReceiptOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
    message.mergeDeliveryReceipt(value);
  }

  public static void mergeDeviceRevocationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
    message.mergeDeviceRevocation(value);
  }

  public static void mergeMessageMutationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
    message.mergeMessageMutation(value);
  }

  public static void mergePairConfirmationOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
    message.mergePairConfirmation(value);
  }

  public static void mergePhotoOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
    message.mergePhoto(value);
  }

  public static void mergeReadReceiptOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
    message.mergeReadReceipt(value);
  }

  public static void mergeRecoveryBatchOf(ConversationEventV1 message,
      com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
    message.mergeRecoveryBatch(value);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.ixvario.lovedoves.protocol.v1.ConversationEventV1, Builder> implements
      com.ixvario.lovedoves.protocol.v1.ConversationEventV1OrBuilder {
    public Builder(int unused) {
      this();
    }

    private Builder() {
      super(ConversationEventV1.defaultInstance());
    }


    @java.lang.Override
    public PayloadCase
        getPayloadCase() {
      return instance.getPayloadCase();
    }

    public Builder clearPayload() {
      copyOnWrite();
      ConversationEventV1.clearPayloadOf(instance);
      return this;
    }


    @java.lang.Override
    public int getVersion() {
      return instance.getVersion();
    }
    public Builder setVersion(int value) {
      copyOnWrite();
      ConversationEventV1.setVersionOf(value,
          instance);
      return this;
    }
    public Builder clearVersion() {
      copyOnWrite();
      ConversationEventV1.clearVersionOf(instance);
      return this;
    }

    @java.lang.Override
    public java.lang.String getEventId() {
      return instance.getEventId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventIdBytes() {
      return instance.getEventIdBytes();
    }
    public Builder setEventId(
        java.lang.String value) {
      copyOnWrite();
      ConversationEventV1.setEventIdOf(instance, value);
      return this;
    }
    public Builder clearEventId() {
      copyOnWrite();
      ConversationEventV1.clearEventIdOf(instance);
      return this;
    }
    public Builder setEventIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ConversationEventV1.setEventIdBytesOf(instance, value);
      return this;
    }

    @java.lang.Override
    public long getCreatedAtEpochMs() {
      return instance.getCreatedAtEpochMs();
    }
    public Builder setCreatedAtEpochMs(long value) {
      copyOnWrite();
      ConversationEventV1.setCreatedAtEpochMsOf(instance, value);
      return this;
    }
    public Builder clearCreatedAtEpochMs() {
      copyOnWrite();
      ConversationEventV1.clearCreatedAtEpochMsOf(instance);
      return this;
    }

    @java.lang.Override
    public java.lang.String getReplyToEventId() {
      return instance.getReplyToEventId();
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getReplyToEventIdBytes() {
      return instance.getReplyToEventIdBytes();
    }
    public Builder setReplyToEventId(
        java.lang.String value) {
      copyOnWrite();
      ConversationEventV1.setReplyToEventIdOf(instance, value);
      return this;
    }
    public Builder clearReplyToEventId() {
      copyOnWrite();
      ConversationEventV1.clearReplyToEventIdOf(instance);
      return this;
    }
    public Builder setReplyToEventIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      ConversationEventV1.setReplyToEventIdBytesOf(instance, value);
      return this;
    }

    @java.lang.Override
    public boolean getPinned() {
      return instance.getPinned();
    }
    public Builder setPinned(boolean value) {
      copyOnWrite();
      ConversationEventV1.setPinnedOf(instance, value);
      return this;
    }
    public Builder clearPinned() {
      copyOnWrite();
      ConversationEventV1.clearPinnedOf(instance);
      return this;
    }

    @java.lang.Override
    public long getEditedAtEpochMs() {
      return instance.getEditedAtEpochMs();
    }
    public Builder setEditedAtEpochMs(long value) {
      copyOnWrite();
      ConversationEventV1.setEditedAtEpochMsOf(instance, value);
      return this;
    }
    public Builder clearEditedAtEpochMs() {
      copyOnWrite();
      ConversationEventV1.clearEditedAtEpochMsOf(instance);
      return this;
    }

    @java.lang.Override
    public long getPinUpdatedAtEpochMs() {
      return instance.getPinUpdatedAtEpochMs();
    }
    public Builder setPinUpdatedAtEpochMs(long value) {
      copyOnWrite();
      ConversationEventV1.setPinUpdatedAtEpochMsOf(instance, value);
      return this;
    }
    public Builder clearPinUpdatedAtEpochMs() {
      copyOnWrite();
      ConversationEventV1.clearPinUpdatedAtEpochMsOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasText() {
      return instance.hasText();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.TextMessageV1 getText() {
      return instance.getText();
    }
    public Builder setText(com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.setTextOf(instance, value);
      return this;
      }
    public Builder setText(
        com.ixvario.lovedoves.protocol.v1.TextMessageV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setTextOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeText(com.ixvario.lovedoves.protocol.v1.TextMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeTextOf(instance, value);
      return this;
    }
    public Builder clearText() {
      copyOnWrite();
      ConversationEventV1.clearTextOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasPhoto() {
      return instance.hasPhoto();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 getPhoto() {
      return instance.getPhoto();
    }
    public Builder setPhoto(com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.setPhotoOf(instance, value);
      return this;
      }
    public Builder setPhoto(
        com.ixvario.lovedoves.protocol.v1.PhotoMessageV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setPhotoOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergePhoto(com.ixvario.lovedoves.protocol.v1.PhotoMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.mergePhotoOf(instance, value);
      return this;
    }
    public Builder clearPhoto() {
      copyOnWrite();
      ConversationEventV1.clearPhotoOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasDeliveryReceipt() {
      return instance.hasDeliveryReceipt();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 getDeliveryReceipt() {
      return instance.getDeliveryReceipt();
    }
    public Builder setDeliveryReceipt(com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
      copyOnWrite();
      ConversationEventV1.setDeliveryReceiptOf(instance, value);
      return this;
      }
    public Builder setDeliveryReceipt(
        com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setDeliveryReceiptOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeDeliveryReceipt(com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeDeliveryReceiptOf(instance, value);
      return this;
    }
    public Builder clearDeliveryReceipt() {
      copyOnWrite();
      ConversationEventV1.clearDeliveryReceiptOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasPairConfirmation() {
      return instance.hasPairConfirmation();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 getPairConfirmation() {
      return instance.getPairConfirmation();
    }
    public Builder setPairConfirmation(com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
      copyOnWrite();
      ConversationEventV1.setPairConfirmationOf(instance, value);
      return this;
      }
    public Builder setPairConfirmation(
        com.ixvario.lovedoves.protocol.v1.PairConfirmationV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setPairConfirmationOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergePairConfirmation(com.ixvario.lovedoves.protocol.v1.PairConfirmationV1 value) {
      copyOnWrite();
      ConversationEventV1.mergePairConfirmationOf(instance, value);
      return this;
    }
    public Builder clearPairConfirmation() {
      copyOnWrite();
      ConversationEventV1.clearPairConfirmationOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasRecoveryManifest() {
      return instance.hasRecoveryManifest();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 getRecoveryManifest() {
      return instance.getRecoveryManifest();
    }
    public Builder setRecoveryManifest(com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
      copyOnWrite();
      ConversationEventV1.setRecoveryManifestOf(instance, value);
      return this;
      }
    public Builder setRecoveryManifest(
        com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setRecoveryManifestOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeRecoveryManifest(com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeRecoveryManifestOf(instance, value);
      return this;
    }
    public Builder clearRecoveryManifest() {
      copyOnWrite();
      ConversationEventV1.clearRecoveryManifestOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasRecoveryBatch() {
      return instance.hasRecoveryBatch();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 getRecoveryBatch() {
      return instance.getRecoveryBatch();
    }
    public Builder setRecoveryBatch(com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
      copyOnWrite();
      ConversationEventV1.setRecoveryBatchOf(instance, value);
      return this;
      }
    public Builder setRecoveryBatch(
        com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setRecoveryBatchOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeRecoveryBatch(com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeRecoveryBatchOf(instance, value);
      return this;
    }
    public Builder clearRecoveryBatch() {
      copyOnWrite();
      ConversationEventV1.clearRecoveryBatchOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasDeviceRevocation() {
      return instance.hasDeviceRevocation();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 getDeviceRevocation() {
      return instance.getDeviceRevocation();
    }
    public Builder setDeviceRevocation(com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
      copyOnWrite();
      ConversationEventV1.setDeviceRevocationOf(instance, value);
      return this;
      }
    public Builder setDeviceRevocation(
        com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setDeviceRevocationOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeDeviceRevocation(com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeDeviceRevocationOf(instance, value);
      return this;
    }
    public Builder clearDeviceRevocation() {
      copyOnWrite();
      ConversationEventV1.clearDeviceRevocationOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasVideo() {
      return instance.hasVideo();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.VideoMessageV1 getVideo() {
      return instance.getVideo();
    }
    public Builder setVideo(com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.setVideoOf(instance, value);
      return this;
      }
    public Builder setVideo(
        com.ixvario.lovedoves.protocol.v1.VideoMessageV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setVideoOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeVideo(com.ixvario.lovedoves.protocol.v1.VideoMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeVideoOf(instance, value);
      return this;
    }
    public Builder clearVideo() {
      copyOnWrite();
      ConversationEventV1.clearVideoOf(instance);
      return this;
    }

    @java.lang.Override
    @java.lang.Deprecated public boolean hasReadReceipt() {
      return instance.hasReadReceipt();
    }
    @java.lang.Override
    @java.lang.Deprecated public com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 getReadReceipt() {
      return instance.getReadReceipt();
    }
    @java.lang.Deprecated
    public Builder setReadReceipt(com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
      copyOnWrite();
      ConversationEventV1.setReadReceiptOf(instance, value);
      return this;
      }
    @java.lang.Deprecated
    public Builder setReadReceipt(
        com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setReadReceiptOf(instance, builderForValue.build());
      return this;
    }
    @java.lang.Deprecated
    public Builder mergeReadReceipt(com.ixvario.lovedoves.protocol.v1.ReadReceiptV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeReadReceiptOf(instance, value);
      return this;
    }
    @java.lang.Deprecated
    public Builder clearReadReceipt() {
      copyOnWrite();
      ConversationEventV1.clearReadReceiptOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasVoice() {
      return instance.hasVoice();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 getVoice() {
      return instance.getVoice();
    }
    public Builder setVoice(com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.setVoiceOf(instance, value);
      return this;
      }
    public Builder setVoice(
        com.ixvario.lovedoves.protocol.v1.VoiceMessageV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setVoiceOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeVoice(com.ixvario.lovedoves.protocol.v1.VoiceMessageV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeVoiceOf(instance, value);
      return this;
    }
    public Builder clearVoice() {
      copyOnWrite();
      ConversationEventV1.clearVoiceOf(instance);
      return this;
    }

    @java.lang.Override
    public boolean hasMessageMutation() {
      return instance.hasMessageMutation();
    }
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.MessageMutationV1 getMessageMutation() {
      return instance.getMessageMutation();
    }
    public Builder setMessageMutation(com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
      copyOnWrite();
      ConversationEventV1.setMessageMutationOf(instance, value);
      return this;
      }
    public Builder setMessageMutation(
        com.ixvario.lovedoves.protocol.v1.MessageMutationV1.Builder builderForValue) {
      copyOnWrite();
      ConversationEventV1.setMessageMutationOf(instance, builderForValue.build());
      return this;
    }
    public Builder mergeMessageMutation(com.ixvario.lovedoves.protocol.v1.MessageMutationV1 value) {
      copyOnWrite();
      ConversationEventV1.mergeMessageMutationOf(instance, value);
      return this;
    }
    public Builder clearMessageMutation() {
      copyOnWrite();
      ConversationEventV1.clearMessageMutationOf(instance);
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
        return new com.ixvario.lovedoves.protocol.v1.ConversationEventV1();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "payload_",
            "payloadCase_",
            "version_",
            "eventId_",
            "createdAtEpochMs_",
            "replyToEventId_",
            "pinned_",
            "editedAtEpochMs_",
            "pinUpdatedAtEpochMs_",
            com.ixvario.lovedoves.protocol.v1.TextMessageV1.class,
            com.ixvario.lovedoves.protocol.v1.PhotoMessageV1.class,
            com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.class,
            com.ixvario.lovedoves.protocol.v1.PairConfirmationV1.class,
            com.ixvario.lovedoves.protocol.v1.RecoveryManifestV1.class,
            com.ixvario.lovedoves.protocol.v1.RecoveryBatchV1.class,
            com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.class,
            com.ixvario.lovedoves.protocol.v1.VideoMessageV1.class,
            com.ixvario.lovedoves.protocol.v1.ReadReceiptV1.class,
            com.ixvario.lovedoves.protocol.v1.VoiceMessageV1.class,
            com.ixvario.lovedoves.protocol.v1.MessageMutationV1.class,
          };
          java.lang.String info =
              "\u0000\u0012\u0001\u0000\u0001\u0014\u0012\u0000\u0000\u0000\u0001\u000b\u0002\u0208" +
              "\u0003\u0002\u0004\u0208\u0005\u0007\u0006\u0002\u0007\u0002\n<\u0000\u000b<\u0000" +
              "\f<\u0000\r<\u0000\u000e<\u0000\u000f<\u0000\u0010<\u0000\u0011<\u0000" +
              "\u0012<\u0000\u0013<\u0000\u0014<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.ConversationEventV1> parser = PARSER;
        if (parser == null) {
          synchronized (com.ixvario.lovedoves.protocol.v1.ConversationEventV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.ixvario.lovedoves.protocol.v1.ConversationEventV1>(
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


  private static final com.ixvario.lovedoves.protocol.v1.ConversationEventV1 DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ConversationEventV1();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ConversationEventV1.class, DEFAULT_INSTANCE);
  }

  public static com.ixvario.lovedoves.protocol.v1.ConversationEventV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.ConversationEventV1> PARSER;

  public static com.google.protobuf.Parser<com.ixvario.lovedoves.protocol.v1.ConversationEventV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
