package com.ixvario.lovedoves.protocol.v1;

/**
 * Read access shared by PairResponseV1 and its Builder. Only pre_key_bundle and mailbox track
 * presence: their getters return the default instance when unset, so check hasPreKeyBundle or
 * hasMailbox. The other fields cannot tell unset from default.
 */
public interface PairResponseV1OrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>uint32 version = 1;</code>
   * @return The version.
   */
  int getVersion();

  /**
   * <code>string invite_id = 2;</code>
   * @return The inviteId.
   */
  java.lang.String getInviteId();
  /**
   * <code>string invite_id = 2;</code>
   * @return The bytes for inviteId.
   */
  com.google.protobuf.ByteString
      getInviteIdBytes();

  /**
   * <code>bytes invite_nonce = 3;</code>
   * @return The inviteNonce.
   */
  com.google.protobuf.ByteString getInviteNonce();

  /**
   * <code>string display_name = 4;</code>
   * @return The displayName.
   */
  java.lang.String getDisplayName();
  /**
   * <code>string display_name = 4;</code>
   * @return The bytes for displayName.
   */
  com.google.protobuf.ByteString
      getDisplayNameBytes();

  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  boolean hasPreKeyBundle();
  /**
   * <code>PublicPreKeyBundleV1 pre_key_bundle = 5;</code>
   */
  com.ixvario.lovedoves.protocol.v1.PublicPreKeyBundleV1 getPreKeyBundle();

  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  boolean hasMailbox();
  /**
   * <code>MailboxWriteV1 mailbox = 6;</code>
   */
  com.ixvario.lovedoves.protocol.v1.MailboxWriteV1 getMailbox();
}
