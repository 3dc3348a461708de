package com.ixvario.lovedoves.protocol.v1;

/**
 * Shared by the message and its Builder; getTextBytes re-encodes text as UTF-8.
 */
public interface TextMessageV1OrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string text = 1;</code>
     * @return The text.
     */
    java.lang.String getText();
    /**
     * <code>string text = 1;</code>
     * @return The bytes for text.
     */
    com.google.protobuf.ByteString
            getTextBytes();
}
