package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class VideoMessageV1 extends
        GeneratedMessageLite<VideoMessageV1, VideoMessageV1.Builder> implements
        VideoMessageV1OrBuilder {
    private VideoMessageV1() {
    }
    private int bitField0_;
    public static final int VIDEO_FIELD_NUMBER = 1;
    private com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 video_;
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     */
    @java.lang.Override
    public boolean hasVideo() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     */
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getVideo() {
        com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 result = video_;
        return result == null ? com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.getDefaultInstance() : result;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     */
    private void setVideo(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
        value.getClass();
        video_ = value;
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeVideo(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
        value.getClass();
        if (video_ != null &&
                video_ != com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.getDefaultInstance()) {
            video_ =
                    com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.newBuilder(video_).mergeFrom(value).buildPartial();
        } else {
            video_ = value;
        }
        bitField0_ |= 0x00000001;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
     */
    private void clearVideo() {  video_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    private int width_;
    /**
     * <code>uint32 width = 2;</code>
     * @return The width.
     */
    @java.lang.Override
    public int getWidth() {
        return width_;
    }
    /**
     * <code>uint32 width = 2;</code>
     * @param value The width to set.
     */
    private void setWidth(int value) {

        width_ = value;
    }
    /**
     * <code>uint32 width = 2;</code>
     */
    private void clearWidth() {

        width_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    private int height_;
    /**
     * <code>uint32 height = 3;</code>
     * @return The height.
     */
    @java.lang.Override
    public int getHeight() {
        return height_;
    }
    /**
     * <code>uint32 height = 3;</code>
     * @param value The height to set.
     */
    private void setHeight(int value) {

        height_ = value;
    }
    /**
     * <code>uint32 height = 3;</code>
     */
    private void clearHeight() {

        height_ = 0;
    }

    public static final int DURATION_MS_FIELD_NUMBER = 4;
    private long durationMs_;
    /**
     * <code>uint64 duration_ms = 4;</code>
     * @return The durationMs.
     */
    @java.lang.Override
    public long getDurationMs() {
        return durationMs_;
    }
    /**
     * <code>uint64 duration_ms = 4;</code>
     * @param value The durationMs to set.
     */
    private void setDurationMs(long value) {

        durationMs_ = value;
    }
    /**
     * <code>uint64 duration_ms = 4;</code>
     */
    private void clearDurationMs() {

        durationMs_ = 0L;
    }

    public static final int THUMBNAIL_FIELD_NUMBER = 5;
    private com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 thumbnail_;
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     */
    @java.lang.Override
    public boolean hasThumbnail() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     */
    @java.lang.Override
    public com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getThumbnail() {
        return thumbnail_ == null ? com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.getDefaultInstance() : thumbnail_;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     */
    private void setThumbnail(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
        value.getClass();
        thumbnail_ = value;
        bitField0_ |= 0x00000002;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeThumbnail(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
        value.getClass();
        if (thumbnail_ != null &&
                thumbnail_ != com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.getDefaultInstance()) {
            thumbnail_ =
                    com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.newBuilder(thumbnail_).mergeFrom(value).buildPartial();
        } else {
            thumbnail_ = value;
        }
        bitField0_ |= 0x00000002;
    }
    /**
     * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
     */
    private void clearThumbnail() {  thumbnail_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int THUMBNAIL_WIDTH_FIELD_NUMBER = 6;
    private int thumbnailWidth_;
    /**
     * <code>uint32 thumbnail_width = 6;</code>
     * @return The thumbnailWidth.
     */
    @java.lang.Override
    public int getThumbnailWidth() {
        return thumbnailWidth_;
    }
    /**
     * <code>uint32 thumbnail_width = 6;</code>
     * @param value The thumbnailWidth to set.
     */
    private void setThumbnailWidth(int value) {

        thumbnailWidth_ = value;
    }
    /**
     * <code>uint32 thumbnail_width = 6;</code>
     */
    private void clearThumbnailWidth() {

        thumbnailWidth_ = 0;
    }

    public static final int THUMBNAIL_HEIGHT_FIELD_NUMBER = 7;
    private int thumbnailHeight_;
    /**
     * <code>uint32 thumbnail_height = 7;</code>
     * @return The thumbnailHeight.
     */
    @java.lang.Override
    public int getThumbnailHeight() {
        return thumbnailHeight_;
    }
    /**
     * <code>uint32 thumbnail_height = 7;</code>
     * @param value The thumbnailHeight to set.
     */
    private void setThumbnailHeight(int value) {

        thumbnailHeight_ = value;
    }
    /**
     * <code>uint32 thumbnail_height = 7;</code>
     */
    private void clearThumbnailHeight() {

        thumbnailHeight_ = 0;
    }

    public static final int ROUND_FIELD_NUMBER = 8;
    private boolean round_;
    /**
     * <code>bool round = 8;</code>
     * @return The round.
     */
    @java.lang.Override
    public boolean getRound() {
        return round_;
    }
    /**
     * <code>bool round = 8;</code>
     * @param value The round to set.
     */
    private void setRound(boolean value) {

        round_ = value;
    }
    /**
     * <code>bool round = 8;</code>
     */
    private void clearRound() {

        round_ = false;
    }

    public static VideoMessageV1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<VideoMessageV1> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.ixvario.lovedoves.protocol.v1.VideoMessageV1 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.ixvario.lovedoves.protocol.v1.VideoMessageV1, Builder> implements
            com.ixvario.lovedoves.protocol.v1.VideoMessageV1OrBuilder {
        // Construct using com.ixvario.lovedoves.protocol.v1.VideoMessageV1.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        @java.lang.Override
        public boolean hasVideo() {
            return instance.hasVideo();
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        @java.lang.Override
        public com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getVideo() {
            return instance.getVideo();
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        public Builder setVideo(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
            copyOnWrite();
            instance.setVideo(value);
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        public Builder setVideo(
                com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.Builder builderForValue) {
            copyOnWrite();
            instance.setVideo(builderForValue.build());
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        public Builder mergeVideo(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
            copyOnWrite();
            instance.mergeVideo(value);
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia video = 1;</code>
         */
        public Builder clearVideo() {  copyOnWrite();
            instance.clearVideo();
            return this;
        }

        /**
         * <code>uint32 width = 2;</code>
         * @return The width.
         */
        @java.lang.Override
        public int getWidth() {
            return instance.getWidth();
        }
        /**
         * <code>uint32 width = 2;</code>
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public Builder setWidth(int value) {
            copyOnWrite();
            instance.setWidth(value);
            return this;
        }
        /**
         * <code>uint32 width = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearWidth() {
            copyOnWrite();
            instance.clearWidth();
            return this;
        }

        /**
         * <code>uint32 height = 3;</code>
         * @return The height.
         */
        @java.lang.Override
        public int getHeight() {
            return instance.getHeight();
        }
        /**
         * <code>uint32 height = 3;</code>
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(int value) {
            copyOnWrite();
            instance.setHeight(value);
            return this;
        }
        /**
         * <code>uint32 height = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearHeight() {
            copyOnWrite();
            instance.clearHeight();
            return this;
        }

        /**
         * <code>uint64 duration_ms = 4;</code>
         * @return The durationMs.
         */
        @java.lang.Override
        public long getDurationMs() {
            return instance.getDurationMs();
        }
        /**
         * <code>uint64 duration_ms = 4;</code>
         * @param value The durationMs to set.
         * @return This builder for chaining.
         */
        public Builder setDurationMs(long value) {
            copyOnWrite();
            instance.setDurationMs(value);
            return this;
        }
        /**
         * <code>uint64 duration_ms = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearDurationMs() {
            copyOnWrite();
            instance.clearDurationMs();
            return this;
        }

        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        @java.lang.Override
        public boolean hasThumbnail() {
            return instance.hasThumbnail();
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        @java.lang.Override
        public com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 getThumbnail() {
            return instance.getThumbnail();
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        public Builder setThumbnail(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
            copyOnWrite();
            instance.setThumbnail(value);
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        public Builder setThumbnail(
                com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.Builder builderForValue) {
            copyOnWrite();
            instance.setThumbnail(builderForValue.build());
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        public Builder mergeThumbnail(com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1 value) {
            copyOnWrite();
            instance.mergeThumbnail(value);
            return this;
        }
        /**
         * <code>.lovedoves.v1.EncryptedMedia thumbnail = 5;</code>
         */
        public Builder clearThumbnail() {  copyOnWrite();
            instance.clearThumbnail();
            return this;
        }

        /**
         * <code>uint32 thumbnail_width = 6;</code>
         * @return The thumbnailWidth.
         */
        @java.lang.Override
        public int getThumbnailWidth() {
            return instance.getThumbnailWidth();
        }
        /**
         * <code>uint32 thumbnail_width = 6;</code>
         * @param value The thumbnailWidth to set.
         * @return This builder for chaining.
         */
        public Builder setThumbnailWidth(int value) {
            copyOnWrite();
            instance.setThumbnailWidth(value);
            return this;
        }
        /**
         * <code>uint32 thumbnail_width = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearThumbnailWidth() {
            copyOnWrite();
            instance.clearThumbnailWidth();
            return this;
        }

        /**
         * <code>uint32 thumbnail_height = 7;</code>
         * @return The thumbnailHeight.
         */
        @java.lang.Override
        public int getThumbnailHeight() {
            return instance.getThumbnailHeight();
        }
        /**
         * <code>uint32 thumbnail_height = 7;</code>
         * @param value The thumbnailHeight to set.
         * @return This builder for chaining.
         */
        public Builder setThumbnailHeight(int value) {
            copyOnWrite();
            instance.setThumbnailHeight(value);
            return this;
        }
        /**
         * <code>uint32 thumbnail_height = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearThumbnailHeight() {
            copyOnWrite();
            instance.clearThumbnailHeight();
            return this;
        }

        /**
         * <code>bool round = 8;</code>
         * @return The round.
         */
        @java.lang.Override
        public boolean getRound() {
            return instance.getRound();
        }
        /**
         * <code>bool round = 8;</code>
         * @param value The round to set.
         * @return This builder for chaining.
         */
        public Builder setRound(boolean value) {
            copyOnWrite();
            instance.setRound(value);
            return this;
        }
        /**
         * <code>bool round = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearRound() {
            copyOnWrite();
            instance.clearRound();
            return this;
        }

    }
    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VideoMessageV1();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "video_",
                        "width_",
                        "height_",
                        "durationMs_",
                        "thumbnail_",
                        "thumbnailWidth_",
                        "thumbnailHeight_",
                        "round_",
                };
                java.lang.String info =
                        "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u000b" +
                                "\u0003\u000b\u0004\u0003\u0005\u1009\u0001\u0006\u000b\u0007\u000b\b\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<VideoMessageV1> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoMessageV1.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VideoMessageV1>(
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

    private static volatile com.google.protobuf.Parser<VideoMessageV1> PARSER;
    static {
        VideoMessageV1 defaultInstance = new VideoMessageV1();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                VideoMessageV1.class, defaultInstance);
    }
    public static VideoMessageV1 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final VideoMessageV1 DEFAULT_INSTANCE;
    public static VideoMessageV1 parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoMessageV1 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoMessageV1 parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoMessageV1 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoMessageV1 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VideoMessageV1 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoMessageV1 parseFrom(
            java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoMessageV1 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoMessageV1 parseFrom(
            byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoMessageV1 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoMessageV1 parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoMessageV1 parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

}
