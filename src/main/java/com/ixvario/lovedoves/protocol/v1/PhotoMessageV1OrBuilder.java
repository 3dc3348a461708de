package com.ixvario.lovedoves.protocol.v1;

/**
 * Read-only view shared by PhotoMessageV1 and its Builder. Getters never return null: unset
 * strings read as "", bytes as empty and numbers as 0. Unsigned fields sit in signed Java types,
 * so a width of 3000000000 reads as -1294967296; use Integer.toUnsignedLong or
 * Long.toUnsignedString before comparing or printing them.
 */
public interface PhotoMessageV1OrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @return The mediaId.
   */
  String getMediaId();
  /**
   * <pre>
   * Identifier of the media blob.
   * </pre>
   *
   * <code>string media_id = 1 [json_name = "mediaId"];</code>
   * @return The bytes for mediaId.
   */
  com.google.protobuf.ByteString
      getMediaIdBytes();

  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @return The mimeType.
   */
  String getMimeType();
  /**
   * <pre>
   * MIME type of the image.
   * </pre>
   *
   * <code>string mime_type = 2 [json_name = "mimeType"];</code>
   * @return The bytes for mimeType.
   */
  com.google.protobuf.ByteString
      getMimeTypeBytes();

  /**
   * <pre>
   * Width of the image.
   * </pre>
   *
   * <code>uint32 width = 3 [json_name = "width"];</code>
   * @return The width.
   */
  int getWidth();

  /**
   * <pre>
   * Height of the image.
   * </pre>
   *
   * <code>uint32 height = 4 [json_name = "height"];</code>
   * @return The height.
   */
  int getHeight();

  /**
   * <pre>
   * Size of the encrypted media.
   * </pre>
   *
   * <code>uint64 encrypted_size = 5 [json_name = "encryptedSize"];</code>
   * @return The encryptedSize.
   */
  long getEncryptedSize();

  /**
   * <pre>
   * Key of the media.
   * </pre>
   *
   * <code>bytes media_key = 6 [json_name = "mediaKey"];</code>
   * @return The mediaKey.
   */
  com.google.protobuf.ByteString getMediaKey();

  /**
   * <pre>
   * Nonce of the media.
   * </pre>
   *
   * <code>bytes media_nonce = 7 [json_name = "mediaNonce"];</code>
   * @return The mediaNonce.
   */
  com.google.protobuf.ByteString getMediaNonce();

  /**
   * <pre>
   * SHA-256 digest of the media.
   * </pre>
   *
   * <code>bytes sha256 = 8 [json_name = "sha256"];</code>
   * @return The sha256.
   */
  com.google.protobuf.ByteString getSha256();
}
