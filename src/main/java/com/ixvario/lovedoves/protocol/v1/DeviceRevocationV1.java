package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceRevocationV1 extends GeneratedMessageLite<DeviceRevocationV1, DeviceRevocationV1.Builder> implements DeviceRevocationV1OrBuilder {
   public static final int REVOKED_IDENTITY_KEY_FIELD_NUMBER = 1;
   private ByteString revokedIdentityKey_;
   public static final int REPLACEMENT_IDENTITY_KEY_FIELD_NUMBER = 2;
   private ByteString replacementIdentityKey_;
   public static final int REVOKED_AT_EPOCH_MS_FIELD_NUMBER = 3;
   private long revokedAtEpochMs_;
   private static final DeviceRevocationV1 DEFAULT_INSTANCE;
   private static volatile Parser<DeviceRevocationV1> PARSER;

   private DeviceRevocationV1() {
      this.revokedIdentityKey_ = ByteString.EMPTY;
      this.replacementIdentityKey_ = ByteString.EMPTY;
   }

   @Override
   public ByteString getRevokedIdentityKey() {
      return this.revokedIdentityKey_;
   }

   private void setRevokedIdentityKey(ByteString value) {
      value.getClass();
      this.revokedIdentityKey_ = value;
   }

   private void clearRevokedIdentityKey() {
      this.revokedIdentityKey_ = getDefaultInstance().getRevokedIdentityKey();
   }

   @Override
   public ByteString getReplacementIdentityKey() {
      return this.replacementIdentityKey_;
   }

   private void setReplacementIdentityKey(ByteString value) {
      value.getClass();
      this.replacementIdentityKey_ = value;
   }

   private void clearReplacementIdentityKey() {
      this.replacementIdentityKey_ = getDefaultInstance().getReplacementIdentityKey();
   }

   @Override
   public long getRevokedAtEpochMs() {
      return this.revokedAtEpochMs_;
   }

   private void setRevokedAtEpochMs(long value) {
      this.revokedAtEpochMs_ = value;
   }

   private void clearRevokedAtEpochMs() {
      this.revokedAtEpochMs_ = 0L;
   }

   public static DeviceRevocationV1 defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static DeviceRevocationV1 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<DeviceRevocationV1> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   public static DeviceRevocationV1.Builder newBuilder() {
      return (DeviceRevocationV1.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DeviceRevocationV1.Builder newBuilder(DeviceRevocationV1 prototype) {
      return (DeviceRevocationV1.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static DeviceRevocationV1 parseFrom(ByteBuffer byte_buffer) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byte_buffer);
   }

   public static DeviceRevocationV1 parseFrom(ByteBuffer byte_buffer, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byte_buffer, extension_registry);
   }

   public static DeviceRevocationV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceRevocationV1 parseFrom(ByteString data, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extension_registry);
   }

   public static DeviceRevocationV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceRevocationV1 parseFrom(byte[] data, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extension_registry);
   }

   public static DeviceRevocationV1 parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceRevocationV1 parseFrom(InputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   public static DeviceRevocationV1 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceRevocationV1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   public static DeviceRevocationV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceRevocationV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extension_registry) throws InvalidProtocolBufferException {
      return (DeviceRevocationV1)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extension_registry);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new DeviceRevocationV1();
      case NEW_BUILDER:
         return new DeviceRevocationV1.Builder();
      case BUILD_MESSAGE_INFO: {
         Object[] objects = new Object[]{"revokedIdentityKey_", "replacementIdentityKey_", "revokedAtEpochMs_"};
         String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\n\u0003\u0002";
         return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         Parser<DeviceRevocationV1> p = PARSER;
         if (p == null) {
            final Class parserClass = com.ixvario.lovedoves.protocol.v1.DeviceRevocationV1.class;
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
      GeneratedMessageLite.registerDefaultInstance(DeviceRevocationV1.class, DEFAULT_INSTANCE = new DeviceRevocationV1());
   }

   // Static accessors through which the Builder mutates the private fields.
   public static void invokeSetRevokedIdentityKey(DeviceRevocationV1 receiver, ByteString value) {
      receiver.setRevokedIdentityKey(value);
   }

   public static void invokeSetReplacementIdentityKey(DeviceRevocationV1 receiver, ByteString value) {
      receiver.setReplacementIdentityKey(value);
   }

   public static void invokeSetRevokedAtEpochMs(DeviceRevocationV1 receiver, long value) {
      receiver.setRevokedAtEpochMs(value);
   }

   public static void invokeClearRevokedIdentityKey(DeviceRevocationV1 receiver) {
      receiver.clearRevokedIdentityKey();
   }

   public static void invokeClearReplacementIdentityKey(DeviceRevocationV1 receiver) {
      receiver.clearReplacementIdentityKey();
   }

   public static void invokeClearRevokedAtEpochMs(DeviceRevocationV1 receiver) {
      receiver.clearRevokedAtEpochMs();
   }

   public static final class Builder extends GeneratedMessageLite.Builder<DeviceRevocationV1, DeviceRevocationV1.Builder> implements DeviceRevocationV1OrBuilder {
      private Builder() {
         super(DeviceRevocationV1.defaultInstance());
      }

      public Builder(int i) {
         this();
      }

      @Override
      public ByteString getRevokedIdentityKey() {
         return ((DeviceRevocationV1)this.instance).getRevokedIdentityKey();
      }

      public DeviceRevocationV1.Builder setRevokedIdentityKey(ByteString value) {
         this.copyOnWrite();
         DeviceRevocationV1.invokeSetRevokedIdentityKey((DeviceRevocationV1)this.instance, value);
         return this;
      }

      public DeviceRevocationV1.Builder clearRevokedIdentityKey() {
         this.copyOnWrite();
         DeviceRevocationV1.invokeClearRevokedIdentityKey((DeviceRevocationV1)this.instance);
         return this;
      }

      @Override
      public ByteString getReplacementIdentityKey() {
         return ((DeviceRevocationV1)this.instance).getReplacementIdentityKey();
      }

      public DeviceRevocationV1.Builder setReplacementIdentityKey(ByteString value) {
         this.copyOnWrite();
         DeviceRevocationV1.invokeSetReplacementIdentityKey((DeviceRevocationV1)this.instance, value);
         return this;
      }

      public DeviceRevocationV1.Builder clearReplacementIdentityKey() {
         this.copyOnWrite();
         DeviceRevocationV1.invokeClearReplacementIdentityKey((DeviceRevocationV1)this.instance);
         return this;
      }

      @Override
      public long getRevokedAtEpochMs() {
         return ((DeviceRevocationV1)this.instance).getRevokedAtEpochMs();
      }

      public DeviceRevocationV1.Builder setRevokedAtEpochMs(long value) {
         this.copyOnWrite();
         DeviceRevocationV1.invokeSetRevokedAtEpochMs((DeviceRevocationV1)this.instance, value);
         return this;
      }

      public DeviceRevocationV1.Builder clearRevokedAtEpochMs() {
         this.copyOnWrite();
         DeviceRevocationV1.invokeClearRevokedAtEpochMs((DeviceRevocationV1)this.instance);
         return this;
      }
   }
}
