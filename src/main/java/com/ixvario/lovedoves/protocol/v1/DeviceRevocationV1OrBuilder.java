/*
 * Read accessors shared by DeviceRevocationV1 and its Builder; unset keys read as an empty
 * ByteString and an unset time as 0.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceRevocationV1OrBuilder extends MessageLiteOrBuilder {
   ByteString getRevokedIdentityKey();

   ByteString getReplacementIdentityKey();

   long getRevokedAtEpochMs();
}
