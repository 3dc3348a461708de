package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DeliveryReceiptV1 extends GeneratedMessageLite<DeliveryReceiptV1, DeliveryReceiptV1.Builder> implements DeliveryReceiptV1OrBuilder {
   public static final int MESSAGE_ID_FIELD_NUMBER = 1;
   private String messageId_ = "";
   public static final int STORED_AT_EPOCH_MS_FIELD_NUMBER = 2;
   private long storedAtEpochMs_;
   public static final int READ_FIELD_NUMBER = 3;
   private boolean read_;
   public static final int MESSAGE_IDS_FIELD_NUMBER = 4;
   private Internal.ProtobufList<String> messageIds_;
   private static final DeliveryReceiptV1 DEFAULT_INSTANCE;
   private static volatile Parser<DeliveryReceiptV1> PARSER;

   private DeliveryReceiptV1() {
      this.messageIds_ = GeneratedMessageLite.emptyProtobufList();
   }

   @Override
   public String getMessageId() {
      return this.messageId_;
   }

   @Override
   public ByteString getMessageIdBytes() {
      return ByteString.copyFromUtf8(this.messageId_);
   }

   private void setMessageId(String value) {
      value.getClass();
      this.messageId_ = value;
   }

   private void clearMessageId() {
      this.messageId_ = getDefaultInstance().getMessageId();
   }

   private void setMessageIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.messageId_ = value.toStringUtf8();
   }

   @Override
   public long getStoredAtEpochMs() {
      return this.storedAtEpochMs_;
   }

   private void setStoredAtEpochMs(long value) {
      this.storedAtEpochMs_ = value;
   }

   private void clearStoredAtEpochMs() {
      this.storedAtEpochMs_ = 0L;
   }

   @Override
   public boolean getRead() {
      return this.read_;
   }

   private void setRead(boolean value) {
      this.read_ = value;
   }

   private void clearRead() {
      this.read_ = false;
   }

   @Override
   public List<String> getMessageIdsList() {
      return this.messageIds_;
   }

   @Override
   public int getMessageIdsCount() {
      return this.messageIds_.size();
   }

   @Override
   public String getMessageIds(int index) {
      return this.messageIds_.get(index);
   }

   @Override
   public ByteString getMessageIdsBytes(int index) {
      return ByteString.copyFromUtf8(this.messageIds_.get(index));
   }

   private void ensureMessageIdsIsMutable() {
      Internal.ProtobufList<String> tmp = this.messageIds_;
      if (!tmp.isModifiable()) {
         this.messageIds_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setMessageIds(int index, String value) {
      value.getClass();
      this.ensureMessageIdsIsMutable();
      this.messageIds_.set(index, value);
   }

   private void addMessageIds(String value) {
      value.getClass();
      this.ensureMessageIdsIsMutable();
      this.messageIds_.add(value);
   }

   private void addAllMessageIds(Iterable<String> values) {
      this.ensureMessageIdsIsMutable();
      AbstractMessageLite.addAll(values, this.messageIds_);
   }

   private void clearMessageIds() {
      this.messageIds_ = GeneratedMessageLite.emptyProtobufList();
   }

   private void addMessageIdsBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.ensureMessageIdsIsMutable();
      this.messageIds_.add(value.toStringUtf8());
   }

   public static DeliveryReceiptV1 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DeliveryReceiptV1 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<DeliveryReceiptV1> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static DeliveryReceiptV1.Builder newBuilder() {
      return (DeliveryReceiptV1.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DeliveryReceiptV1.Builder newBuilder(DeliveryReceiptV1 prototype) {
      return (DeliveryReceiptV1.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DeliveryReceiptV1 parseFrom(ByteBuffer byte_buffer) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byte_buffer);
   }

   public static DeliveryReceiptV1 parseFrom(ByteBuffer byte_buffer, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byte_buffer, extension_registry);
   }

   public static DeliveryReceiptV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeliveryReceiptV1 parseFrom(ByteString data, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extension_registry);
   }

   public static DeliveryReceiptV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeliveryReceiptV1 parseFrom(byte[] data, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extension_registry);
   }

   public static DeliveryReceiptV1 parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeliveryReceiptV1 parseFrom(InputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   public static DeliveryReceiptV1 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static DeliveryReceiptV1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   public static DeliveryReceiptV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeliveryReceiptV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeliveryReceiptV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new DeliveryReceiptV1();
      case NEW_BUILDER:
         return new DeliveryReceiptV1.Builder();
      case BUILD_MESSAGE_INFO: {
         Object[] objects = new Object[]{"messageId_", "storedAtEpochMs_", "read_", "messageIds_"};
         String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002\u0002\u0003\u0007\u0004Ț";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         Parser<DeliveryReceiptV1> p = PARSER;
         if (p == null) {
            final Class parserClass = com.ixvario.lovedoves.protocol.v1.DeliveryReceiptV1.class;
            synchronized(parserClass) {
               p = PARSER;
               if (p == null) {
                  p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = p;
               }
            }
         }

         return p;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
      default:
         throw null;
      }
   }

   static {
      GeneratedMessageLite.registerDefaultInstance(DeliveryReceiptV1.class, DEFAULT_INSTANCE = new DeliveryReceiptV1());
   }

   // Static accessors through which the Builder mutates the private fields.
   public static void invokeSetMessageId(DeliveryReceiptV1 receiver, String value) {
      receiver.setMessageId(value);
   }

   public static void invokeSetMessageIdBytes(DeliveryReceiptV1 receiver, ByteString value) {
      receiver.setMessageIdBytes(value);
   }

   public static void invokeSetStoredAtEpochMs(DeliveryReceiptV1 receiver, long value) {
      receiver.setStoredAtEpochMs(value);
   }

   public static void invokeSetRead(DeliveryReceiptV1 receiver, boolean value) {
      receiver.setRead(value);
   }

   public static void invokeClearMessageId(DeliveryReceiptV1 receiver) {
      receiver.clearMessageId();
   }

   public static void invokeClearStoredAtEpochMs(DeliveryReceiptV1 receiver) {
      receiver.clearStoredAtEpochMs();
   }

   public static void invokeClearRead(DeliveryReceiptV1 receiver) {
      receiver.clearRead();
   }

   public static void invokeSetMessageIds(DeliveryReceiptV1 receiver, int index, String value) {
      receiver.setMessageIds(index, value);
   }

   public static void invokeAddMessageIds(DeliveryReceiptV1 receiver, String value) {
      receiver.addMessageIds(value);
   }

   public static void invokeAddAllMessageIds(DeliveryReceiptV1 receiver, Iterable values) {
      receiver.addAllMessageIds(values);
   }

   public static void invokeClearMessageIds(DeliveryReceiptV1 receiver) {
      receiver.clearMessageIds();
   }

   public static void invokeAddMessageIdsBytes(DeliveryReceiptV1 receiver, ByteString value) {
      receiver.addMessageIdsBytes(value);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<DeliveryReceiptV1, DeliveryReceiptV1.Builder> implements DeliveryReceiptV1OrBuilder {
      private Builder() {
         super(DeliveryReceiptV1.defaultInstance());
      }

      public Builder(int i) {
         this();
      }

      @Override
      public String getMessageId() {
         return ((DeliveryReceiptV1)this.instance).getMessageId();
      }

      public DeliveryReceiptV1.Builder setMessageId(String value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeSetMessageId((DeliveryReceiptV1)this.instance, value);
         return this;
      }

      public DeliveryReceiptV1.Builder clearMessageId() {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeClearMessageId((DeliveryReceiptV1)this.instance);
         return this;
      }

      @Override
      public ByteString getMessageIdBytes() {
         return ((DeliveryReceiptV1)this.instance).getMessageIdBytes();
      }

      public DeliveryReceiptV1.Builder setMessageIdBytes(ByteString value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeSetMessageIdBytes((DeliveryReceiptV1)this.instance, value);
         return this;
      }

      @Override
      public long getStoredAtEpochMs() {
         return ((DeliveryReceiptV1)this.instance).getStoredAtEpochMs();
      }

      public DeliveryReceiptV1.Builder setStoredAtEpochMs(long value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeSetStoredAtEpochMs((DeliveryReceiptV1)this.instance, value);
         return this;
      }

      public DeliveryReceiptV1.Builder clearStoredAtEpochMs() {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeClearStoredAtEpochMs((DeliveryReceiptV1)this.instance);
         return this;
      }

      @Override
      public boolean getRead() {
         return ((DeliveryReceiptV1)this.instance).getRead();
      }

      public DeliveryReceiptV1.Builder setRead(boolean value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeSetRead((DeliveryReceiptV1)this.instance, value);
         return this;
      }

      public DeliveryReceiptV1.Builder clearRead() {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeClearRead((DeliveryReceiptV1)this.instance);
         return this;
      }

      @Override
      public List<String> getMessageIdsList() {
         return Collections.unmodifiableList(((DeliveryReceiptV1)this.instance).getMessageIdsList());
      }

      @Override
      public int getMessageIdsCount() {
         return ((DeliveryReceiptV1)this.instance).getMessageIdsCount();
      }

      @Override
      public String getMessageIds(int index) {
         return ((DeliveryReceiptV1)this.instance).getMessageIds(index);
      }

      @Override
      public ByteString getMessageIdsBytes(int index) {
         return ((DeliveryReceiptV1)this.instance).getMessageIdsBytes(index);
      }

      public DeliveryReceiptV1.Builder setMessageIds(int index, String value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeSetMessageIds((DeliveryReceiptV1)this.instance, index, value);
         return this;
      }

      public DeliveryReceiptV1.Builder addMessageIds(String value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeAddMessageIds((DeliveryReceiptV1)this.instance, value);
         return this;
      }

      public DeliveryReceiptV1.Builder addAllMessageIds(Iterable<String> values) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeAddAllMessageIds((DeliveryReceiptV1)this.instance, values);
         return this;
      }

      public DeliveryReceiptV1.Builder clearMessageIds() {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeClearMessageIds((DeliveryReceiptV1)this.instance);
         return this;
      }

      public DeliveryReceiptV1.Builder addMessageIdsBytes(ByteString value) {
         this.copyOnWrite();
         DeliveryReceiptV1.invokeAddMessageIdsBytes((DeliveryReceiptV1)this.instance, value);
         return this;
      }
   }
}
