package com.ixvario.lovedoves.protocol.v1;

/**
 * Shared by the message and its Builder. getVideo and getThumbnail never return null: when unset
 * they return the default instance, so use hasVideo or hasThumbnail to tell unset from empty.
 * Unsigned fields are held in signed Java types, so a width of 4294967295 reads as -1.
 */
public interface VideoMessageV1OrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     * @return Whether the video field is set.
     */
    boolean hasVideo();
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     * @return The video.
     */
    com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getVideo();

    /**
     * <code>uint32 width = 2;</code>
     * @return The width.
     */
    int getWidth();

    /**
     * <code>uint32 height = 3;</code>
     * @return The height.
     */
    int getHeight();

    /**
     * <code>uint64 duration_ms = 4;</code>
     * @return The durationMs.
     */
    long getDurationMs();

    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     * @return Whether the thumbnail field is set.
     */
    boolean hasThumbnail();
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     * @return The thumbnail.
     */
    com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getThumbnail();

    /**
     * <code>uint32 thumbnail_width = 6;</code>
     * @return The thumbnailWidth.
     */
    int getThumbnailWidth();

    /**
     * <code>uint32 thumbnail_height = 7;</code>
     * @return The thumbnailHeight.
     */
    int getThumbnailHeight();

    /**
     * <code>bool round = 8;</code>
     * @return The round.
     */
    boolean getRound();
}
