package com.ixvario.lovedoves.protocol.v1;

/**
 * Implemented by both EncryptedMediaV1 and its Builder, so code reading these fields can accept
 * either. Unset fields read as "", an empty ByteString or 0, never null. The uint64 encrypted_size
 * sits in a signed long, so values above Long.MAX_VALUE read as negative.
 */
public interface EncryptedMediaV1OrBuilder extends
    // @@protoc_insertion_point(interface_extends:EncryptedMediaV1)
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string media_id = 1;</code>
   * @return The mediaId.
   */
  java.lang.String getMediaId();
  /**
   * <code>string media_id = 1;</code>
   * @return The bytes for mediaId.
   */
  com.google.protobuf.ByteString
      getMediaIdBytes();

  /**
   * <code>string mime_type = 2;</code>
   * @return The mimeType.
   */
  java.lang.String getMimeType();
  /**
   * <code>string mime_type = 2;</code>
   * @return The bytes for mimeType.
   */
  com.google.protobuf.ByteString
      getMimeTypeBytes();

  /**
   * <code>uint64 encrypted_size = 3;</code>
   * @return The encryptedSize.
   */
  long getEncryptedSize();

  /**
   * <code>bytes media_key = 4;</code>
   * @return The mediaKey.
   */
  com.google.protobuf.ByteString getMediaKey();

  /**
   * <code>bytes media_nonce = 5;</code>
   * @return The mediaNonce.
   */
  com.google.protobuf.ByteString getMediaNonce();

  /**
   * <code>bytes sha256 = 6;</code>
   * @return The sha256.
   */
  com.google.protobuf.ByteString getSha256();
}
