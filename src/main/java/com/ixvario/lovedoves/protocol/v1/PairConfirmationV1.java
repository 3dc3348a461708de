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

public final class PairConfirmationV1 extends GeneratedMessageLite<PairConfirmationV1, PairConfirmationV1.Builder> implements PairConfirmationV1OrBuilder {
    private static final PairConfirmationV1 DEFAULT_INSTANCE;
    public static final int CONFIRMED_AT_EPOCH_MS_FIELD_NUMBER = 4;
    public static final int INVITE_ID_FIELD_NUMBER = 2;
    private static volatile Parser<PairConfirmationV1> PARSER = null;
    public static final int TRANSCRIPT_HASH_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private long confirmedAtEpochMs_;
    private String inviteId_;
    private ByteString transcriptHash_;
    private int version_;

    private PairConfirmationV1() {
        this.inviteId_ = "";
        this.transcriptHash_ = ByteString.EMPTY;
    }

    public static void resetConfirmedAtEpochMs(PairConfirmationV1 message) {
        message.clearConfirmedAtEpochMs();
    }

    private void clearConfirmedAtEpochMs() {
        this.confirmedAtEpochMs_ = 0;
    }

    public static void resetInviteId(PairConfirmationV1 message) {
        message.clearInviteId();
    }

    private void clearInviteId() {
        this.inviteId_ = getDefaultInstance().getInviteId();
    }

    public static void resetTranscriptHash(PairConfirmationV1 message) {
        message.clearTranscriptHash();
    }

    private void clearTranscriptHash() {
        this.transcriptHash_ = getDefaultInstance().getTranscriptHash();
    }

    public static void resetVersion(PairConfirmationV1 message) {
        message.clearVersion();
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    public static void applyConfirmedAtEpochMs(PairConfirmationV1 message, long value) {
        message.setConfirmedAtEpochMs(value);
    }

    private void setConfirmedAtEpochMs(long value) {
        this.confirmedAtEpochMs_ = value;
    }

    public static void applyInviteId(PairConfirmationV1 message, String value) {
        message.setInviteId(value);
    }

    private void setInviteId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.inviteId_ = value;
    }

    public static void applyInviteIdBytes(PairConfirmationV1 message, ByteString value) {
        message.setInviteIdBytes(value);
    }

    private void setInviteIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.inviteId_ = value.toStringUtf8();
    }

    public static PairConfirmationV1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void applyTranscriptHash(PairConfirmationV1 message, ByteString value) {
        message.setTranscriptHash(value);
    }

    private void setTranscriptHash(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.transcriptHash_ = value;
    }

    public static void applyVersion(PairConfirmationV1 message, int value) {
        message.setVersion(value);
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PairConfirmationV1 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PairConfirmationV1 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PairConfirmationV1 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PairConfirmationV1 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PairConfirmationV1 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PairConfirmationV1 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PairConfirmationV1 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PairConfirmationV1 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PairConfirmationV1 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PairConfirmationV1 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PairConfirmationV1 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PairConfirmationV1 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PairConfirmationV1 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PairConfirmationV1, Builder> implements PairConfirmationV1OrBuilder {
        private Builder() {
            super(PairConfirmationV1.defaultInstance());
        }

        @Override
        public int getVersion() {
            return this.instance.getVersion();
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            PairConfirmationV1.applyVersion(this.instance, value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            PairConfirmationV1.resetVersion(this.instance);
            return this;
        }

        @Override
        public String getInviteId() {
            return this.instance.getInviteId();
        }

        @Override
        public ByteString getInviteIdBytes() {
            return this.instance.getInviteIdBytes();
        }

        public Builder setInviteId(String value) {
            copyOnWrite();
            PairConfirmationV1.applyInviteId(this.instance, value);
            return this;
        }

        public Builder setInviteIdBytes(ByteString value) {
            copyOnWrite();
            PairConfirmationV1.applyInviteIdBytes(this.instance, value);
            return this;
        }

        public Builder clearInviteId() {
            copyOnWrite();
            PairConfirmationV1.resetInviteId(this.instance);
            return this;
        }

        @Override
        public ByteString getTranscriptHash() {
            return this.instance.getTranscriptHash();
        }

        public Builder setTranscriptHash(ByteString value) {
            copyOnWrite();
            PairConfirmationV1.applyTranscriptHash(this.instance, value);
            return this;
        }

        public Builder clearTranscriptHash() {
            copyOnWrite();
            PairConfirmationV1.resetTranscriptHash(this.instance);
            return this;
        }

        @Override
        public long getConfirmedAtEpochMs() {
            return this.instance.getConfirmedAtEpochMs();
        }

        public Builder setConfirmedAtEpochMs(long value) {
            copyOnWrite();
            PairConfirmationV1.applyConfirmedAtEpochMs(this.instance, value);
            return this;
        }

        public Builder clearConfirmedAtEpochMs() {
            copyOnWrite();
            PairConfirmationV1.resetConfirmedAtEpochMs(this.instance);
            return this;
        }

        public Builder(int ignored) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PairConfirmationV1();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fieldNames = new Object[4];
                fieldNames[0] = "version_";
                fieldNames[1] = "inviteId_";
                fieldNames[2] = "transcriptHash_";
                fieldNames[3] = "confirmedAtEpochMs_";
                // Encoded field layout for the lite runtime, paired with the field names in declaration order
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002Ȉ\u0003\n\u0004\u0002", fieldNames);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PairConfirmationV1> parser = PARSER;
                if (parser == null) {
                    synchronized (PairConfirmationV1.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
        }
        throw null;
    }

    @Override // com.ixvario.lovedoves.protocol.v1.PairConfirmationV1OrBuilder
    public int getVersion() {
        return this.version_;
    }

    @Override // com.ixvario.lovedoves.protocol.v1.PairConfirmationV1OrBuilder
    public String getInviteId() {
        return this.inviteId_;
    }

    @Override // com.ixvario.lovedoves.protocol.v1.PairConfirmationV1OrBuilder
    public ByteString getInviteIdBytes() {
        return ByteString.copyFromUtf8(this.inviteId_);
    }

    @Override // com.ixvario.lovedoves.protocol.v1.PairConfirmationV1OrBuilder
    public ByteString getTranscriptHash() {
        return this.transcriptHash_;
    }

    @Override // com.ixvario.lovedoves.protocol.v1.PairConfirmationV1OrBuilder
    public long getConfirmedAtEpochMs() {
        return this.confirmedAtEpochMs_;
    }

    static {
        PairConfirmationV1 defaultInstance = new PairConfirmationV1();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PairConfirmationV1.class, defaultInstance);
    }

    public static PairConfirmationV1 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PairConfirmationV1> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
