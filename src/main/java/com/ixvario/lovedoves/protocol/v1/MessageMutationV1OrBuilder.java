/*
 * Read accessors shared by the mutation message and its builder.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageMutationV1OrBuilder extends MessageLiteOrBuilder {
    MessageMutationV1.Action getAction();

    /**
     * Raw stored number, kept even when getAction returns UNRECOGNIZED.
     */
    int getActionValue();

    String getTargetEventId();

    ByteString getTargetEventIdBytes();

    String getText();

    ByteString getTextBytes();
}
