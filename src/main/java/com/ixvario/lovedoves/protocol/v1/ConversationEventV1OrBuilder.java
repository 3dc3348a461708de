/*
 * Read-only view shared by a protobuf conversation event message and its builder. It exposes
 * shared metadata plus a payload that getPayloadCase identifies as one of several message kinds.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ConversationEventV1OrBuilder extends MessageLiteOrBuilder {
    long getCreatedAtEpochMs();

    DeliveryReceiptV1 getDeliveryReceipt();

    DeviceRevocationV1 getDeviceRevocation();

    long getEditedAtEpochMs();

    String getEventId();

    /**
     * Raw UTF-8 bytes of the event id string.
     */
    ByteString getEventIdBytes();

    MessageMutationV1 getMessageMutation();

    PairConfirmationV1 getPairConfirmation();

    /**
     * Only the case reported here is set. Under protobuf convention, getters for the other payload
     * kinds return default instances and their has methods return false.
     */
    ConversationEventV1.PayloadCase getPayloadCase();

    PhotoMessageV1 getPhoto();

    long getPinUpdatedAtEpochMs();

    boolean getPinned();

    @Deprecated
    ReadReceiptV1 getReadReceipt();

    RecoveryBatchV1 getRecoveryBatch();

    RecoveryManifestV1 getRecoveryManifest();

    String getReplyToEventId();

    ByteString getReplyToEventIdBytes();

    TextMessageV1 getText();

    int getVersion();

    VideoMessageV1 getVideo();

    VoiceMessageV1 getVoice();

    boolean hasDeliveryReceipt();

    boolean hasDeviceRevocation();

    boolean hasMessageMutation();

    boolean hasPairConfirmation();

    boolean hasPhoto();

    @Deprecated
    boolean hasReadReceipt();

    boolean hasRecoveryBatch();

    boolean hasRecoveryManifest();

    boolean hasText();

    boolean hasVideo();

    boolean hasVoice();
}
