/*
 * Read-only getters shared by the bundle message and its builder, so callers can read any of the
 * twelve fields from either one.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PublicPreKeyBundleV1OrBuilder extends MessageLiteOrBuilder {
    String getAddressName();

    /**
     * The message builds this from the stored string as UTF-8 on every call.
     */
    ByteString getAddressNameBytes();

    int getDeviceId();

    ByteString getIdentityKey();

    int getKyberPreKeyId();

    ByteString getKyberPreKeyPublic();

    ByteString getKyberPreKeySignature();

    int getPreKeyId();

    ByteString getPreKeyPublic();

    int getRegistrationId();

    int getSignedPreKeyId();

    ByteString getSignedPreKeyPublic();

    ByteString getSignedPreKeySignature();
}
