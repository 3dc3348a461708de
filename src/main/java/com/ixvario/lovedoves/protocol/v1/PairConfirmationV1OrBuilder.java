/*
 * Read accessors shared by the pairing confirmation message and its builder.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PairConfirmationV1OrBuilder extends MessageLiteOrBuilder {
    long getConfirmedAtEpochMs();

    String getInviteId();

    ByteString getInviteIdBytes();

    /**
     * Raw bytes, empty when unset, with no UTF-8 check.
     */
    ByteString getTranscriptHash();

    int getVersion();
}
