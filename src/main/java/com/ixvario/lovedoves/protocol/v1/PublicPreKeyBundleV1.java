package com.ixvario.lovedoves.protocol.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PublicPreKeyBundleV1 extends GeneratedMessageLite<PublicPreKeyBundleV1, PublicPreKeyBundleV1.Builder> implements PublicPreKeyBundleV1OrBuilder {
    public static final int ADDRESS_NAME_FIELD_NUMBER = 12;
    private static final PublicPreKeyBundleV1 DEFAULT_INSTANCE;
    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    public static final int IDENTITY_KEY_FIELD_NUMBER = 8;
    public static final int KYBER_PRE_KEY_ID_FIELD_NUMBER = 9;
    public static final int KYBER_PRE_KEY_PUBLIC_FIELD_NUMBER = 10;
    public static final int KYBER_PRE_KEY_SIGNATURE_FIELD_NUMBER = 11;
    private static volatile Parser<PublicPreKeyBundleV1> PARSER = null;
    public static final int PRE_KEY_ID_FIELD_NUMBER = 3;
    public static final int PRE_KEY_PUBLIC_FIELD_NUMBER = 4;
    public static final int REGISTRATION_ID_FIELD_NUMBER = 1;
    public static final int SIGNED_PRE_KEY_ID_FIELD_NUMBER = 5;
    public static final int SIGNED_PRE_KEY_PUBLIC_FIELD_NUMBER = 6;
    public static final int SIGNED_PRE_KEY_SIGNATURE_FIELD_NUMBER = 7;
    private String addressName_;
    private int deviceId_;
    private ByteString identityKey_;
    private int kyberPreKeyId_;
    private ByteString kyberPreKeyPublic_;
    private ByteString kyberPreKeySignature_;
    private int preKeyId_;
    private ByteString preKeyPublic_;
    private int registrationId_;
    private int signedPreKeyId_;
    private ByteString signedPreKeyPublic_;
    private ByteString signedPreKeySignature_;

    public static final class Builder extends GeneratedMessageLite.Builder<PublicPreKeyBundleV1, Builder> implements PublicPreKeyBundleV1OrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(PublicPreKeyBundleV1.DEFAULT_INSTANCE);
        }

        public int getRegistrationId() {
            return ((PublicPreKeyBundleV1) this.instance).getRegistrationId();
        }

        public Builder setRegistrationId(int value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setRegistrationId(value);
            return this;
        }

        public Builder clearRegistrationId() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearRegistrationId();
            return this;
        }

        public int getDeviceId() {
            return ((PublicPreKeyBundleV1) this.instance).getDeviceId();
        }

        public Builder setDeviceId(int value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearDeviceId();
            return this;
        }

        public int getPreKeyId() {
            return ((PublicPreKeyBundleV1) this.instance).getPreKeyId();
        }

        public Builder setPreKeyId(int value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setPreKeyId(value);
            return this;
        }

        public Builder clearPreKeyId() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearPreKeyId();
            return this;
        }

        public ByteString getPreKeyPublic() {
            return ((PublicPreKeyBundleV1) this.instance).getPreKeyPublic();
        }

        public Builder setPreKeyPublic(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setPreKeyPublic(value);
            return this;
        }

        public Builder clearPreKeyPublic() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearPreKeyPublic();
            return this;
        }

        public int getSignedPreKeyId() {
            return ((PublicPreKeyBundleV1) this.instance).getSignedPreKeyId();
        }

        public Builder setSignedPreKeyId(int value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setSignedPreKeyId(value);
            return this;
        }

        public Builder clearSignedPreKeyId() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearSignedPreKeyId();
            return this;
        }

        public ByteString getSignedPreKeyPublic() {
            return ((PublicPreKeyBundleV1) this.instance).getSignedPreKeyPublic();
        }

        public Builder setSignedPreKeyPublic(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setSignedPreKeyPublic(value);
            return this;
        }

        public Builder clearSignedPreKeyPublic() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearSignedPreKeyPublic();
            return this;
        }

        public ByteString getSignedPreKeySignature() {
            return ((PublicPreKeyBundleV1) this.instance).getSignedPreKeySignature();
        }

        public Builder setSignedPreKeySignature(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setSignedPreKeySignature(value);
            return this;
        }

        public Builder clearSignedPreKeySignature() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearSignedPreKeySignature();
            return this;
        }

        public ByteString getIdentityKey() {
            return ((PublicPreKeyBundleV1) this.instance).getIdentityKey();
        }

        public Builder setIdentityKey(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setIdentityKey(value);
            return this;
        }

        public Builder clearIdentityKey() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearIdentityKey();
            return this;
        }

        public int getKyberPreKeyId() {
            return ((PublicPreKeyBundleV1) this.instance).getKyberPreKeyId();
        }

        public Builder setKyberPreKeyId(int value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setKyberPreKeyId(value);
            return this;
        }

        public Builder clearKyberPreKeyId() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearKyberPreKeyId();
            return this;
        }

        public ByteString getKyberPreKeyPublic() {
            return ((PublicPreKeyBundleV1) this.instance).getKyberPreKeyPublic();
        }

        public Builder setKyberPreKeyPublic(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setKyberPreKeyPublic(value);
            return this;
        }

        public Builder clearKyberPreKeyPublic() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearKyberPreKeyPublic();
            return this;
        }

        public ByteString getKyberPreKeySignature() {
            return ((PublicPreKeyBundleV1) this.instance).getKyberPreKeySignature();
        }

        public Builder setKyberPreKeySignature(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setKyberPreKeySignature(value);
            return this;
        }

        public Builder clearKyberPreKeySignature() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearKyberPreKeySignature();
            return this;
        }

        public String getAddressName() {
            return ((PublicPreKeyBundleV1) this.instance).getAddressName();
        }

        public ByteString getAddressNameBytes() {
            return ((PublicPreKeyBundleV1) this.instance).getAddressNameBytes();
        }

        public Builder setAddressName(String value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setAddressName(value);
            return this;
        }

        public Builder setAddressNameBytes(ByteString value) {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).setAddressNameBytes(value);
            return this;
        }

        public Builder clearAddressName() {
            copyOnWrite();
            ((PublicPreKeyBundleV1) this.instance).clearAddressName();
            return this;
        }
    }

    private PublicPreKeyBundleV1() {
        ByteString byteString = ByteString.EMPTY;
        this.preKeyPublic_ = byteString;
        this.signedPreKeyPublic_ = byteString;
        this.signedPreKeySignature_ = byteString;
        this.identityKey_ = byteString;
        this.kyberPreKeyPublic_ = byteString;
        this.kyberPreKeySignature_ = byteString;
        this.addressName_ = "";
    }

    public int getRegistrationId() {
        return this.registrationId_;
    }

    private void setRegistrationId(int value) {
        this.registrationId_ = value;
    }

    private void clearRegistrationId() {
        this.registrationId_ = 0;
    }

    public int getDeviceId() {
        return this.deviceId_;
    }

    private void setDeviceId(int value) {
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = 0;
    }

    public int getPreKeyId() {
        return this.preKeyId_;
    }

    private void setPreKeyId(int value) {
        this.preKeyId_ = value;
    }

    private void clearPreKeyId() {
        this.preKeyId_ = 0;
    }

    public ByteString getPreKeyPublic() {
        return this.preKeyPublic_;
    }

    private void setPreKeyPublic(ByteString value) {
        value.getClass();
        this.preKeyPublic_ = value;
    }

    private void clearPreKeyPublic() {
        this.preKeyPublic_ = getDefaultInstance().getPreKeyPublic();
    }

    public int getSignedPreKeyId() {
        return this.signedPreKeyId_;
    }

    private void setSignedPreKeyId(int value) {
        this.signedPreKeyId_ = value;
    }

    private void clearSignedPreKeyId() {
        this.signedPreKeyId_ = 0;
    }

    public ByteString getSignedPreKeyPublic() {
        return this.signedPreKeyPublic_;
    }

    private void setSignedPreKeyPublic(ByteString value) {
        value.getClass();
        this.signedPreKeyPublic_ = value;
    }

    private void clearSignedPreKeyPublic() {
        this.signedPreKeyPublic_ = getDefaultInstance().getSignedPreKeyPublic();
    }

    public ByteString getSignedPreKeySignature() {
        return this.signedPreKeySignature_;
    }

    private void setSignedPreKeySignature(ByteString value) {
        value.getClass();
        this.signedPreKeySignature_ = value;
    }

    private void clearSignedPreKeySignature() {
        this.signedPreKeySignature_ = getDefaultInstance().getSignedPreKeySignature();
    }

    public ByteString getIdentityKey() {
        return this.identityKey_;
    }

    private void setIdentityKey(ByteString value) {
        value.getClass();
        this.identityKey_ = value;
    }

    private void clearIdentityKey() {
        this.identityKey_ = getDefaultInstance().getIdentityKey();
    }

    public int getKyberPreKeyId() {
        return this.kyberPreKeyId_;
    }

    private void setKyberPreKeyId(int value) {
        this.kyberPreKeyId_ = value;
    }

    private void clearKyberPreKeyId() {
        this.kyberPreKeyId_ = 0;
    }

    public ByteString getKyberPreKeyPublic() {
        return this.kyberPreKeyPublic_;
    }

    private void setKyberPreKeyPublic(ByteString value) {
        value.getClass();
        this.kyberPreKeyPublic_ = value;
    }

    private void clearKyberPreKeyPublic() {
        this.kyberPreKeyPublic_ = getDefaultInstance().getKyberPreKeyPublic();
    }

    public ByteString getKyberPreKeySignature() {
        return this.kyberPreKeySignature_;
    }

    private void setKyberPreKeySignature(ByteString value) {
        value.getClass();
        this.kyberPreKeySignature_ = value;
    }

    private void clearKyberPreKeySignature() {
        this.kyberPreKeySignature_ = getDefaultInstance().getKyberPreKeySignature();
    }

    public String getAddressName() {
        return this.addressName_;
    }

    public ByteString getAddressNameBytes() {
        return ByteString.copyFromUtf8(this.addressName_);
    }

    private void setAddressName(String value) {
        value.getClass();
        this.addressName_ = value;
    }

    private void setAddressNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.addressName_ = value.toStringUtf8();
    }

    private void clearAddressName() {
        this.addressName_ = getDefaultInstance().getAddressName();
    }

    public static PublicPreKeyBundleV1 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PublicPreKeyBundleV1 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PublicPreKeyBundleV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PublicPreKeyBundleV1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PublicPreKeyBundleV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PublicPreKeyBundleV1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PublicPreKeyBundleV1 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PublicPreKeyBundleV1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PublicPreKeyBundleV1 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PublicPreKeyBundleV1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PublicPreKeyBundleV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PublicPreKeyBundleV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicPreKeyBundleV1) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PublicPreKeyBundleV1 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        PublicPreKeyBundleV1 publicPreKeyBundleV1 = new PublicPreKeyBundleV1();
        DEFAULT_INSTANCE = publicPreKeyBundleV1;
        GeneratedMessageLite.registerDefaultInstance(PublicPreKeyBundleV1.class, publicPreKeyBundleV1);
    }

    public static PublicPreKeyBundleV1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PublicPreKeyBundleV1> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PublicPreKeyBundleV1();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003\u000b\u0004\n\u0005\u000b\u0006\n\u0007\n\b\n\t\u000b\n\n\u000b\n\f\u0208", new Object[]{"registrationId_", "deviceId_", "preKeyId_", "preKeyPublic_", "signedPreKeyId_", "signedPreKeyPublic_", "signedPreKeySignature_", "identityKey_", "kyberPreKeyId_", "kyberPreKeyPublic_", "kyberPreKeySignature_", "addressName_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PublicPreKeyBundleV1> parser = PARSER;
                if (parser == null) {
                    synchronized (PublicPreKeyBundleV1.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }
}
