package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;

public final class EncryptedMediaV1 extends GeneratedMessageLite<
    EncryptedMediaV1, EncryptedMediaV1.Builder> implements
    // @@protoc_insertion_point(message_implements:EncryptedMediaV1)
    EncryptedMediaV1OrBuilder {
  private EncryptedMediaV1() {
    mediaId_ = "";
    mimeType_ = "";
    mediaKey_ = com.google.protobuf.ByteString.EMPTY;
    mediaNonce_ = com.google.protobuf.ByteString.EMPTY;
    sha256_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int MEDIA_ID_FIELD_NUMBER = 1;
  private  java.lang.String mediaId_;
  /**
   * <code>string media_id = 1;</code>
   * @return The mediaId.
   */
  @java.lang.Override
  public  java.lang.String getMediaId() {
    return mediaId_;
  }
  /**
   * <code>string media_id = 1;</code>
   * @return The bytes for mediaId.
   */
  @java.lang.Override
  public  com.google.protobuf.ByteString
      getMediaIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mediaId_);
  }
  private void setMediaId(
      java.lang.String value) {
    value.getClass();

    mediaId_ = value;
  }
  private void setMediaIdBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    mediaId_ = value.toStringUtf8();
    
  }
  /**
   * <code>string media_id = 1;</code>
   */
  private void clearMediaId() {
    
    mediaId_ = getDefaultInstance().getMediaId();
  }

  public static final int MIME_TYPE_FIELD_NUMBER = 2;
  private  java.lang.String mimeType_;
  /**
   * <code>string mime_type = 2;</code>
   * @return The mimeType.
   */
  @java.lang.Override
  public  java.lang.String getMimeType() {
    return mimeType_;
  }
  /**
   * <code>string mime_type = 2;</code>
   * @return The bytes for mimeType.
   */
  @java.lang.Override
  public  com.google.protobuf.ByteString
      getMimeTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(mimeType_);
  }
  private void setMimeType(
      java.lang.String value) {
    value.getClass();

    mimeType_ = value;
  }
  private void setMimeTypeBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    mimeType_ = value.toStringUtf8();
    
  }
  /**
   * <code>string mime_type = 2;</code>
   */
  private void clearMimeType() {
    
    mimeType_ = getDefaultInstance().getMimeType();
  }

  public static final int ENCRYPTED_SIZE_FIELD_NUMBER = 3;
  private long encryptedSize_;
  /**
   * <code>uint64 encrypted_size = 3;</code>
   * @return The encryptedSize.
   */
  @java.lang.Override
  public long getEncryptedSize() {
    return encryptedSize_;
  }
  private void setEncryptedSize(long value) {
    
    encryptedSize_ = value;
  }
  /**
   * <code>uint64 encrypted_size = 3;</code>
   */
  private void clearEncryptedSize() {

    encryptedSize_ = 0L;
  }

  public static final int MEDIA_KEY_FIELD_NUMBER = 4;
  private com.google.protobuf.ByteString mediaKey_;
  /**
   * <code>bytes media_key = 4;</code>
   * @return The mediaKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getMediaKey() {
    return mediaKey_;
  }
  /**
   * <code>bytes media_key = 4;</code>
   * @param value The mediaKey to set.
   */
  private void setMediaKey(com.google.protobuf.ByteString value) {
    value.getClass();

    mediaKey_ = value;
  }
  /**
   * <code>bytes media_key = 4;</code>
   */
  private void clearMediaKey() {

    mediaKey_ = getDefaultInstance().getMediaKey();
  }

  public static final int MEDIA_NONCE_FIELD_NUMBER = 5;
  private com.google.protobuf.ByteString mediaNonce_;
  /**
   * <code>bytes media_nonce = 5;</code>
   * @return The mediaNonce.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getMediaNonce() {
    return mediaNonce_;
  }
  /**
   * <code>bytes media_nonce = 5;</code>
   * @param value The mediaNonce to set.
   */
  private void setMediaNonce(com.google.protobuf.ByteString value) {
    value.getClass();

    mediaNonce_ = value;
  }
  /**
   * <code>bytes media_nonce = 5;</code>
   */
  private void clearMediaNonce() {

    mediaNonce_ = getDefaultInstance().getMediaNonce();
  }

  public static final int SHA256_FIELD_NUMBER = 6;
  private com.google.protobuf.ByteString sha256_;
  /**
   * <code>bytes sha256 = 6;</code>
   * @return The sha256.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString getSha256() {
    return sha256_;
  }
  /**
   * <code>bytes sha256 = 6;</code>
   * @param value The sha256 to set.
   */
  private void setSha256(com.google.protobuf.ByteString value) {
    value.getClass();

    sha256_ = value;
  }
  /**
   * <code>bytes sha256 = 6;</code>
   */
  private void clearSha256() {

    sha256_ = getDefaultInstance().getSha256();
  }

  public static EncryptedMediaV1 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EncryptedMediaV1 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EncryptedMediaV1 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EncryptedMediaV1 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EncryptedMediaV1 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static EncryptedMediaV1 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static EncryptedMediaV1 parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EncryptedMediaV1 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EncryptedMediaV1 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static EncryptedMediaV1 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static EncryptedMediaV1 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static EncryptedMediaV1 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(EncryptedMediaV1 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code EncryptedMediaV1}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        EncryptedMediaV1, Builder> implements
      // @@protoc_insertion_point(builder_implements:EncryptedMediaV1)
      EncryptedMediaV1OrBuilder {
    // Construct using com.ixvario.lovedoves.protocol.v1.EncryptedMediaV1.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string media_id = 1;</code>
     * @return The mediaId.
     */
    @java.lang.Override
    public  java.lang.String getMediaId() {
      return instance.getMediaId();
    }
    /**
     * <code>string media_id = 1;</code>
     * @return The bytes for mediaId.
     */
    @java.lang.Override
    public  com.google.protobuf.ByteString
        getMediaIdBytes() {
      return instance.getMediaIdBytes();
    }
    /**
     * <code>string media_id = 1;</code>
     * @param value The mediaId to set.
     * @return This builder for chaining.
     */
    public Builder setMediaId(
        java.lang.String value) {
      copyOnWrite();
      instance.setMediaId(value);
      return this;
    }
    /**
     * <code>string media_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaId() {
      copyOnWrite();
      instance.clearMediaId();
      return this;
    }
    /**
     * <code>string media_id = 1;</code>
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
     * <code>string mime_type = 2;</code>
     * @return The mimeType.
     */
    @java.lang.Override
    public  java.lang.String getMimeType() {
      return instance.getMimeType();
    }
    /**
     * <code>string mime_type = 2;</code>
     * @return The bytes for mimeType.
     */
    @java.lang.Override
    public  com.google.protobuf.ByteString
        getMimeTypeBytes() {
      return instance.getMimeTypeBytes();
    }
    /**
     * <code>string mime_type = 2;</code>
     * @param value The mimeType to set.
     * @return This builder for chaining.
     */
    public Builder setMimeType(
        java.lang.String value) {
      copyOnWrite();
      instance.setMimeType(value);
      return this;
    }
    /**
     * <code>string mime_type = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMimeType() {
      copyOnWrite();
      instance.clearMimeType();
      return this;
    }
    /**
     * <code>string mime_type = 2;</code>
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
     * <code>uint64 encrypted_size = 3;</code>
     * @return The encryptedSize.
     */
    @java.lang.Override
    public long getEncryptedSize() {
      return instance.getEncryptedSize();
    }
    /**
     * <code>uint64 encrypted_size = 3;</code>
     * @param value The encryptedSize to set.
     * @return This builder for chaining.
     */
    public Builder setEncryptedSize(long value) {
      copyOnWrite();
      instance.setEncryptedSize(value);
      return this;
    }
    /**
     * <code>uint64 encrypted_size = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEncryptedSize() {
      copyOnWrite();
      instance.clearEncryptedSize();
      return this;
    }

    /**
     * <code>bytes media_key = 4;</code>
     * @return The mediaKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMediaKey() {
      return instance.getMediaKey();
    }
    /**
     * <code>bytes media_key = 4;</code>
     * @param value The mediaKey to set.
     * @return This builder for chaining.
     */
    public Builder setMediaKey(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMediaKey(value);
      return this;
    }
    /**
     * <code>bytes media_key = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaKey() {
      copyOnWrite();
      instance.clearMediaKey();
      return this;
    }

    /**
     * <code>bytes media_nonce = 5;</code>
     * @return The mediaNonce.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMediaNonce() {
      return instance.getMediaNonce();
    }
    /**
     * <code>bytes media_nonce = 5;</code>
     * @param value The mediaNonce to set.
     * @return This builder for chaining.
     */
    public Builder setMediaNonce(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMediaNonce(value);
      return this;
    }
    /**
     * <code>bytes media_nonce = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearMediaNonce() {
      copyOnWrite();
      instance.clearMediaNonce();
      return this;
    }

    /**
     * <code>bytes sha256 = 6;</code>
     * @return The sha256.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getSha256() {
      return instance.getSha256();
    }
    /**
     * <code>bytes sha256 = 6;</code>
     * @param value The sha256 to set.
     * @return This builder for chaining.
     */
    public Builder setSha256(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSha256(value);
      return this;
    }
    /**
     * <code>bytes sha256 = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearSha256() {
      copyOnWrite();
      instance.clearSha256();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:EncryptedMediaV1)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EncryptedMediaV1();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "mediaId_",
            "mimeType_",
            "encryptedSize_",
            "mediaKey_",
            "mediaNonce_",
            "sha256_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0003"+
              "\u0004\n\u0005\n\u0006\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<EncryptedMediaV1> parser = PARSER;
        if (parser == null) {
          synchronized (EncryptedMediaV1.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EncryptedMediaV1>(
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
    throw new NullPointerException();
  }


  // @@protoc_insertion_point(class_scope:EncryptedMediaV1)
  private static final EncryptedMediaV1 DEFAULT_INSTANCE;
  static {
    EncryptedMediaV1 defaultInstance = new EncryptedMediaV1();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      EncryptedMediaV1.class, defaultInstance);
  }

  public static EncryptedMediaV1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<EncryptedMediaV1> PARSER;

  public static com.google.protobuf.Parser<EncryptedMediaV1> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
