package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Descriptor for a photo attachment together with the key material of its media.
 */
public final class PhotoMessageV1 extends
    com.google.protobuf.GeneratedMessageLite<
        PhotoMessageV1, PhotoMessageV1.Builder> implements
    PhotoMessageV1OrBuilder {
  private PhotoMessageV1() {
    mediaId_ = "";
    mimeType_ = "";
    mediaKey_ = com.google.protobuf.ByteString.EMPTY;
    mediaNonce_ = com.google.protobuf.ByteString.EMPTY;
    sha256_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int MEDIA_ID_FIELD_NUMBER = 1;
  private String mediaId_;
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @return The mediaId.
   */
  @java.lang.Override
  public String getMediaId() {
    return mediaId_;
  }
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @return The bytes for mediaId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMediaIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mediaId_);
  }
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @param value The mediaId to set.
   */
  private void setMediaId(
      String value) {
    value.getClass();
  
    mediaId_ = value;
  }
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @param value The bytes for mediaId to set.
   */
  private void setMediaIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mediaId_ = value.toStringUtf8();
  }
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   */
  private void clearMediaId() {
    
    mediaId_ = getDefaultInstance().getMediaId();
  }

  public static final int MIME_TYPE_FIELD_NUMBER = 2;
  private String mimeType_;
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @return The mimeType.
   */
  @java.lang.Override
  public String getMimeType() {
    return mimeType_;
  }
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @return The bytes for mimeType.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getMimeTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mimeType_);
  }
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @param value The mimeType to set.
   */
  private void setMimeType(
      String value) {
    value.getClass();
  
    mimeType_ = value;
  }
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @param value The bytes for mimeType to set.
   */
  private void setMimeTypeBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mimeType_ = value.toStringUtf8();
  }
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   */
  private void clearMimeType() {
    
    mimeType_ = getDefaultInstance().getMimeType();
  }

  public static final int WIDTH_FIELD_NUMBER = 3;
  private int width_;
  /**
   * <pre>
   * Width of the image.
   * </pre>
   *
   * <code>uint32 width = 3 [json_name = "width"];</code>
   * @return The width.
   */
  @java.lang.Override
  public int getWidth() {
    return width_;
  }
  /**
   * <pre>
   * Width of the image.
   * </pre>
   *
   * <code>uint32 width = 3 [json_name = "width"];</code>
   * @param value The width to set.
   */
  private void setWidth(int value) {
    
    width_ = value;
  }
  /**
   * <pre>
   * Width of the image.
   * </pre>
   *
   * <code>uint32 width = 3 [json_name = "width"];</code>
   */
  private void clearWidth() {
    
    width_ = 0;
  }

  public static final int HEIGHT_FIELD_NUMBER = 4;
  private int height_;
  /**
   * <pre>
   * Height of the image.
   * </pre>
   *
   * <code>uint32 height = 4 [json_name = "height"];</code>
   * @return The height.
   */
  @java.lang.Override
  public int getHeight() {
    return height_;
  }
  /**
   * <pre>
   * Height of the image.
   * </pre>
   *
   * <code>uint32 height = 4 [json_name = "height"];</code>
   * @param value The height to set.
   */
  private void setHeight(int value) {
    
    height_ = value;
  }
  /**
   * <pre>
   * Height of the image.
   * </pre>
   *
   * <code>uint32 height = 4 [json_name = "height"];</code>
   */
  private void clearHeight() {
    
    height_ = 0;
  }

  public static final int ENCRYPTED_SIZE_FIELD_NUMBER = 5;
  private long encryptedSize_;
  /**
   * <pre>
   * Size of the encrypted media.
   * </pre>
   *
   * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
   * @return The encryptedSize.
   */
  @java.lang.Override
  public long getEncryptedSize() {
    return encryptedSize_;
  }
  /**
   * <pre>
   * Size of the encrypted media.
   * </pre>
   *
   * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
   * @param value The encryptedSize to set.
   */
  private void setEncryptedSize(long value) {
    
    encryptedSize_ = value;
  }
  /**
   * <pre>
   * Size of the encrypted media.
   * </pre>
   *
   * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
   */
  private void clearEncryptedSize() {
    
    encryptedSize_ = 0L;
  }

  public static final int MEDIA_KEY_FIELD_NUMBER = 6;
  private com.google.protobuf.ByteString mediaKey_;
  /**
   * <pre>
   * Key of the media.
   * </pre>
   *
   * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
   * @return The mediaKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getMediaKey() {
    return mediaKey_;
  }
  /**
   * <pre>
   * Key of the media.
   * </pre>
   *
   * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
   * @param value The mediaKey to set.
   */
  private void setMediaKey(com.google.protobuf.ByteString value) {
    value.getClass();
  
    mediaKey_ = value;
  }
  /**
   * <pre>
   * Key of the media.
   * </pre>
   *
   * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
   */
  private void clearMediaKey() {
    
    mediaKey_ = getDefaultInstance().getMediaKey();
  }

  public static final int MEDIA_NONCE_FIELD_NUMBER = 7;
  private com.google.protobuf.ByteString mediaNonce_;
  /**
   * <pre>
   * Nonce of the media.
   * </pre>
   *
   * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
   * @return The mediaNonce.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getMediaNonce() {
    return mediaNonce_;
  }
  /**
   * <pre>
   * Nonce of the media.
   * </pre>
   *
   * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
   * @param value The mediaNonce to set.
   */
  private void setMediaNonce(com.google.protobuf.ByteString value) {
    value.getClass();
  
    mediaNonce_ = value;
  }
  /**
   * <pre>
   * Nonce of the media.
   * </pre>
   *
   * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
   */
  private void clearMediaNonce() {
    
    mediaNonce_ = getDefaultInstance().getMediaNonce();
  }

  public static final int SHA256_FIELD_NUMBER = 8;
  private com.google.protobuf.ByteString sha256_;
  /**
   * <pre>
   * SHA-256 digest of the media.
   * </pre>
   *
   * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
   * @return The sha256.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getSha256() {
    return sha256_;
  }
  /**
   * <pre>
   * SHA-256 digest of the media.
   * </pre>
   *
   * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
   * @param value The sha256 to set.
   */
  private void setSha256(com.google.protobuf.ByteString value) {
    value.getClass();
  
    sha256_ = value;
  }
  /**
   * <pre>
   * SHA-256 digest of the media.
   * </pre>
   *
   * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
   */
  private void clearSha256() {
    
    sha256_ = getDefaultInstance().getSha256();
  }

  public static PhotoMessageV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhotoMessageV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhotoMessageV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhotoMessageV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhotoMessageV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PhotoMessageV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PhotoMessageV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhotoMessageV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhotoMessageV1 parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PhotoMessageV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PhotoMessageV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PhotoMessageV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PhotoMessageV1 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@code PhotoMessageV1}.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PhotoMessageV1, Builder> implements
      PhotoMessageV1OrBuilder {
    // Construct using PhotoMessageV1.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Identifier of the media blob.
     * </pre>
     *
     * <code>string media_id = 1 [json_name = "mediaId"];</code>
     * @return The mediaId.
     */
    @java.lang.Override
    public String getMediaId() {
      return instance.getMediaId();
    }
    /**
     * <pre>
     * Identifier of the media blob.
     * </pre>
     *
     * <code>string media_id = 1 [json_name = "mediaId"];</code>
     * @return The bytes for mediaId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMediaIdBytes() {
      return instance.getMediaIdBytes();
    }
    /**
     * <pre>
     * Identifier of the media blob.
     * </pre>
     *
     * <code>string media_id = 1 [json_name = "mediaId"];</code>
     * @param value The mediaId to set.
     * @return This builder for chaining.
     */
    public Builder setMediaId(
        String value) {
      copyOnWrite();
      instance.setMediaId(value);
      return this;
    }
    /**
     * <pre>
     * Identifier of the media blob.
     * </pre>
     *
     * <code>string media_id = 1 [json_name = "mediaId"];</code>
     * @param value The bytes for mediaId to set.
     * @return This builder for chaining.
     */
    public Builder setMediaIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMediaIdBytes(value);
      return this;
    }
    /**
     * <pre>
     * Identifier of the media blob.
     * </pre>
     *
     * <code>string media_id = 1 [json_name = "mediaId"];</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaId() {
      copyOnWrite();
      instance.clearMediaId();
      return this;
    }

    /**
     * <pre>
     * MIME type of the image.
     * </pre>
     *
     * <code>string mime_type = 2 [json_name = "mimeType"];</code>
     * @return The mimeType.
     */
    @java.lang.Override
    public String getMimeType() {
      return instance.getMimeType();
    }
    /**
     * <pre>
     * MIME type of the image.
     * </pre>
     *
     * <code>string mime_type = 2 [json_name = "mimeType"];</code>
     * @return The bytes for mimeType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMimeTypeBytes() {
      return instance.getMimeTypeBytes();
    }
    /**
     * <pre>
     * MIME type of the image.
     * </pre>
     *
     * <code>string mime_type = 2 [json_name = "mimeType"];</code>
     * @param value The mimeType to set.
     * @return This builder for chaining.
     */
    public Builder setMimeType(
        String value) {
      copyOnWrite();
      instance.setMimeType(value);
      return this;
    }
    /**
     * <pre>
     * MIME type of the image.
     * </pre>
     *
     * <code>string mime_type = 2 [json_name = "mimeType"];</code>
     * @param value The bytes for mimeType to set.
     * @return This builder for chaining.
     */
    public Builder setMimeTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMimeTypeBytes(value);
      return this;
    }
    /**
     * <pre>
     * MIME type of the image.
     * </pre>
     *
     * <code>string mime_type = 2 [json_name = "mimeType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearMimeType() {
      copyOnWrite();
      instance.clearMimeType();
      return this;
    }

    /**
     * <pre>
     * Width of the image.
     * </pre>
     *
     * <code>uint32 width = 3 [json_name = "width"];</code>
     * @return The width.
     */
    @java.lang.Override
    public int getWidth() {
      return instance.getWidth();
    }
    /**
     * <pre>
     * Width of the image.
     * </pre>
     *
     * <code>uint32 width = 3 [json_name = "width"];</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(int value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * <pre>
     * Width of the image.
     * </pre>
     *
     * <code>uint32 width = 3 [json_name = "width"];</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    /**
     * <pre>
     * Height of the image.
     * </pre>
     *
     * <code>uint32 height = 4 [json_name = "height"];</code>
     * @return The height.
     */
    @java.lang.Override
    public int getHeight() {
      return instance.getHeight();
    }
    /**
     * <pre>
     * Height of the image.
     * </pre>
     *
     * <code>uint32 height = 4 [json_name = "height"];</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(int value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * <pre>
     * Height of the image.
     * </pre>
     *
     * <code>uint32 height = 4 [json_name = "height"];</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    /**
     * <pre>
     * Size of the encrypted media.
     * </pre>
     *
     * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
     * @return The encryptedSize.
     */
    @java.lang.Override
    public long getEncryptedSize() {
      return instance.getEncryptedSize();
    }
    /**
     * <pre>
     * Size of the encrypted media.
     * </pre>
     *
     * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
     * @param value The encryptedSize to set.
     * @return This builder for chaining.
     */
    public Builder setEncryptedSize(long value) {
      copyOnWrite();
      instance.setEncryptedSize(value);
      return this;
    }
    /**
     * <pre>
     * Size of the encrypted media.
     * </pre>
     *
     * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
     * @return This builder for chaining.
     */
    public Builder clearEncryptedSize() {
      copyOnWrite();
      instance.clearEncryptedSize();
      return this;
    }

    /**
     * <pre>
     * Key of the media.
     * </pre>
     *
     * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
     * @return The mediaKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMediaKey() {
      return instance.getMediaKey();
    }
    /**
     * <pre>
     * Key of the media.
     * </pre>
     *
     * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
     * @param value The mediaKey to set.
     * @return This builder for chaining.
     */
    public Builder setMediaKey(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMediaKey(value);
      return this;
    }
    /**
     * <pre>
     * Key of the media.
     * </pre>
     *
     * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaKey() {
      copyOnWrite();
      instance.clearMediaKey();
      return this;
    }

    /**
     * <pre>
     * Nonce of the media.
     * </pre>
     *
     * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
     * @return The mediaNonce.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMediaNonce() {
      return instance.getMediaNonce();
    }
    /**
     * <pre>
     * Nonce of the media.
     * </pre>
     *
     * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
     * @param value The mediaNonce to set.
     * @return This builder for chaining.
     */
    public Builder setMediaNonce(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMediaNonce(value);
      return this;
    }
    /**
     * <pre>
     * Nonce of the media.
     * </pre>
     *
     * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaNonce() {
      copyOnWrite();
      instance.clearMediaNonce();
      return this;
    }

    /**
     * <pre>
     * SHA-256 digest of the media.
     * </pre>
     *
     * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
     * @return The sha256.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getSha256() {
      return instance.getSha256();
    }
    /**
     * <pre>
     * SHA-256 digest of the media.
     * </pre>
     *
     * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
     * @param value The sha256 to set.
     * @return This builder for chaining.
     */
    public Builder setSha256(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSha256(value);
      return this;
    }
    /**
     * <pre>
     * SHA-256 digest of the media.
     * </pre>
     *
     * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
     * @return This builder for chaining.
     */
    public Builder clearSha256() {
      copyOnWrite();
      instance.clearSha256();
      return this;
    }

  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PhotoMessageV1();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "mediaId_",
            "mimeType_",
            "width_",
            "height_",
            "encryptedSize_",
            "mediaKey_",
            "mediaNonce_",
            "sha256_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
              "\u000b\u0004\u000b\u0005\u0003\u0006\n\u0007\n\b\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PhotoMessageV1> parser = PARSER;
        if (parser == null) {
          synchronized (PhotoMessageV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(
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


  private static final PhotoMessageV1 DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new PhotoMessageV1();
    GeneratedMessageLite.registerDefaultInstance(
      PhotoMessageV1.class, DEFAULT_INSTANCE);
  }

  public static PhotoMessageV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PhotoMessageV1> PARSER;

  public static com.google.protobuf.Parser<PhotoMessageV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
