/*
 * Read accessors that both DeliveryReceiptV1 and its Builder implement, so receipt fields read the
 * same from either.
 */
package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DeliveryReceiptV1OrBuilder extends MessageLiteOrBuilder {
   String getMessageId();

   ByteString getMessageIdBytes();

   long getStoredAtEpochMs();

   boolean getRead();

   /**
    * The Builder wraps this list in an unmodifiable view, while the message returns its own list
    * directly.
    */
   List<String> getMessageIdsList();

   int getMessageIdsCount();

   String getMessageIds(int index);

   ByteString getMessageIdsBytes(int index);
}
